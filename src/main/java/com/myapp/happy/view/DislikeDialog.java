/*
 * The constructor copies the ad's filter words, builds a list of their names in the same order and
 * wires two click handlers that read the listener fields only when tapped, so listeners may be set
 * after construction. A null dislikeInfo or a null word list leaves the list empty.
 */
package com.myapp.happy.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.bytedance.sdk.openadsdk.DislikeInfo;
import com.bytedance.sdk.openadsdk.FilterWord;
import com.bytedance.sdk.openadsdk.PersonalizationPrompt;
import com.myapp.happy.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 广告不喜欢原因选择框。Lists the ad's filter words; choosing one reports it and closes the
 * dialog. The "why this ad" line reports a tap with no prompt details, since the ad supplies none
 * here.
 */
public class DislikeDialog extends Dialog {

    /**
     * Row positions in the adapter index this list, since names is filled from it in the same
     * order.
     */
    private final List<FilterWord> mFilterWords = new ArrayList<>();
    private OnDislikeItemClick mOnDislikeItemClick;
    private OnPersonalizationPromptClick mOnPersonalizationPromptClick;

    public DislikeDialog(Context context, DislikeInfo dislikeInfo) {
        super(context, R.style.Dialog);
        setContentView(R.layout.dialog_dislike);
        // Both null checks guard the copy; without them, a missing word list would make addAll
        // throw.
        if (dislikeInfo != null && dislikeInfo.getFilterWords() != null) {
            mFilterWords.addAll(dislikeInfo.getFilterWords());
        }
        List<String> names = new ArrayList<>();
        for (FilterWord word : mFilterWords) {
            names.add(word.getName());
        }
        ListView listView = findViewById(R.id.lv_dislike);
        listView.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, names));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The dialog closes before the chosen word is reported; with no listener set, a
                // tap only closes it.
                dismiss();
                if (mOnDislikeItemClick != null) {
                    mOnDislikeItemClick.onItemClick(mFilterWords.get(position));
                }
            }
        });
        findViewById(R.id.tv_personalize_prompt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnPersonalizationPromptClick != null) {
                    // This always passes null as the prompt and leaves the dialog open.
                    mOnPersonalizationPromptClick.onClick(null);
                }
            }
        });
    }

    public void setOnDislikeItemClick(OnDislikeItemClick onDislikeItemClick) {
        this.mOnDislikeItemClick = onDislikeItemClick;
    }

    public void setOnPersonalizationPromptClick(OnPersonalizationPromptClick onPersonalizationPromptClick) {
        this.mOnPersonalizationPromptClick = onPersonalizationPromptClick;
    }

    /**
     * Receives the FilterWord at the tapped row.
     */
    public interface OnDislikeItemClick {
        void onItemClick(FilterWord filterWord);
    }

    public interface OnPersonalizationPromptClick {
        void onClick(PersonalizationPrompt personalizationPrompt);
    }
}
