package com.myapp.happy.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.myapp.happy.R;

/**
 * 文案合集编辑列表。One input per entry; what is typed is written straight back into the list, so
 * getmData returns the edited entries.
 */
public class PublishWenAnHeJiAdapter extends BaseAdapter<String> {

    public PublishWenAnHeJiAdapter(Context context) {
        super(context);
    }

    @Override
    protected int attachLayoutRes(int viewType) {
        return R.layout.item_publish_wen_an_he_ji;
    }

    @Override
    protected void toBindViewHolder(final BaseViewHolder holder, int position, String data) {
        holder.setText(R.id.tv_num, (position + 1) + ".");
        EditText etContent = holder.getView(R.id.et_content);
        // A recycled row still carries the watcher of the entry it showed before; it is removed
        // before the text is set, so the old entry is not overwritten.
        Object oldWatcher = etContent.getTag();
        if (oldWatcher instanceof TextWatcher) {
            etContent.removeTextChangedListener((TextWatcher) oldWatcher);
        }
        etContent.setText(data);
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                int pos = holder.getAdapterPosition();
                if (pos >= 0 && pos < mData.size()) {
                    mData.set(pos, s.toString());
                }
            }
        };
        etContent.addTextChangedListener(watcher);
        etContent.setTag(watcher);
    }
}
