/*
 * Wraps the app's server calls that fetch configuration lists, submit reports, record material use
 * and load user data. Each method builds the shared parameter map with CommonData.getCommMap, adds
 * its own keys and posts it through OkGoUtils.post. Eleven of the eighteen methods hit
 * GetConfigByKey and differ mainly in the "Data" value they send. OkGoUtils hands back only code-0
 * payloads, as a JSON string, and each callback parses that string again into beans. The beans are
 * then shown in a dialog, passed to a listener, or stored in MyApplication or SPStaticUtils. Every
 * reply arrives later through a callback, so callers must act inside their listeners rather than
 * after the method returns.
 */
package com.myapp.happy.http;

import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPStaticUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.reflect.TypeToken;
import com.myapp.happy.MyApplication;
import com.myapp.happy.bean.BookMusicBean;
import com.myapp.happy.bean.GiftBean;
import com.myapp.happy.bean.ReportReasonBean;
import com.myapp.happy.bean.SucaiBean;
import com.myapp.happy.bean.TaskCenterBean;
import com.myapp.happy.bean.TxCosBean;
import com.myapp.happy.bean.my.UserMsgBean;
import com.myapp.happy.listener.MyNetWorkListener;
import com.myapp.happy.listener.OnBookMusicListener;
import com.myapp.happy.listener.OnConfigListener;
import com.myapp.happy.listener.OnCountChangedLister;
import com.myapp.happy.listener.OnDaShangListener;
import com.myapp.happy.listener.OnGetDetailListener;
import com.myapp.happy.listener.OnJuBaoListener;
import com.myapp.happy.listener.OnTxCosListener;
import com.myapp.happy.util.CommUtils;
import com.myapp.happy.util.CommonData;
import com.myapp.happy.util.JsonUtil;
import com.myapp.happy.util.UrlRes2;
import com.myapp.happy.view.DialogDaShang;
import com.myapp.happy.view.DialogJuBao;
import com.myapp.happy.view.DialogRecharge;

import java.util.List;
import java.util.Map;

/**
 * Holds only static request helpers and keeps no state between calls, so no instance is needed.
 */
public class CommonNetUtils {

    //获取九宫格数据
    public static void getNinePic(Context mCtx, JuBaoNetListener listener) {
        // The common map already carries the shared request fields, and the "Data" value added
        // next selects which configuration list GetConfigByKey returns.
        Map<String, Object> map = CommonData.getCommMap(mCtx);
        map.put("Data", "Split9DataType");
        // Every GetConfigByKey caller here parses the reply as a list of GiftBean name/value
        // entries, whatever the config is for.
        OkGoUtils.post(mCtx, UrlRes2.HOME_URL + UrlRes2.GetConfigByKey, map, new MyNetWorkListener() {
            @Override
            public void onSuccess(int code, String info) {
                // listener.onSuccess runs before any parsing, so the caller is told of success
                // even when the payload is empty or cannot be parsed.
                if (listener != null) {
                    listener.onSuccess();
                }
                List<GiftBean> mInfos = JsonUtil.parseJson(info, new TypeToken<List<GiftBean>>() {
                }.getType());
            }

            @Override
            public void onFailed(int code, String error) {
                if (listener != null) {
                    listener.onFailed();
                }
            }
        });
    }

    //获取举报理由
    public static void getJuBaoData(Context mCtx, JuBaoNetListener listener) {
        // Fetches the list of report reasons and, if it is non-empty, shows them in DialogJuBao
        // for the user to pick one.
        Map<String, Object> map = CommonData.getCommMap(mCtx);
        map.put("Data", "reportReason");
        OkGoUtils.post(mCtx, UrlRes2.HOME_URL + UrlRes2.GetConfigByKey, map, new MyNetWorkListener() {
            @Override
            public void onSuccess(int code, String info) {
                // As in the other dialog methods, onSuccess fires first, which lets a caller hide
                // a loading state before the dialog appears.
                if (listener != null) {
                    listener.onSuccess();
                }
                // A null or empty list leads to a toast instead of a dialog, and listener.juBao is
                // then never called.
                List<ReportReasonBean.ReportBean> rewardList = JsonUtil.parseJson(info, new TypeToken<List<ReportReasonBean.ReportBean>>() {
                }.getType());
                if (CommUtils.listNotEmpty(rewardList)) {
                    // The reason picked in the dialog is only forwarded to listener.juBao, and
                    // nothing is sent to the server from here.
                    new DialogJuBao(mCtx, rewardList, new OnJuBaoListener() {
                        @Override
                        public void onCLick(String text) {
                            if (listener != null) {
                                listener.juBao(text);
                            }
                        }
                    }).show();
                } else {
                    ToastUtils.showShort("无法获取举报数据");
                }
            }

            @Override
            public void onFailed(int code, String error) {
                if (listener != null) {
                    listener.onFailed();
                }
            }
        });
    }

    /**
     * Sends a report on one item: dataID identifies the item, and reportStr travels as
     * reportContext with the fixed type "data".
     */
    public static void report(Context mCtx, String reportStr, String dataID, CommonNetListener listener) {
        Map<String, Object> map = CommonData.getCommMap(mCtx);
        map.put("type", "data");
        map.put("dataID", dataID);
        map.put("reportContext", reportStr);
        OkGoUtils.post(mCtx, UrlRes2.HOME_URL + UrlRes2.UserReporting, map, new MyNetWorkListener() {
            @Override
            public void onSuccess(int code, String info) {
                if (listener != null) {
                    listener.onSuccess();
                }
                // OkGoUtils.post calls onSuccess only with code 0, so every successful report
                // reaches this toast.
                if (code == 0) {
                    ToastUtils.showShort("举报成功");
                }
            }

            @Override
            public void onFailed(int code, String error) {
                if (listener != null) {
                    listener.onFailed();
                }
                // For server and network errors, OkGoUtils.post has already shown its own toast
                // before this callback runs.
                ToastUtils.showShort(error);
            }
        });
    }

    //获取打赏配置数据
    public static void getGiftConfig(Context mCtx, DaShangNetListener listener) {
        // Loads the GiftConfig list and, if it is non-empty, shows it in DialogDaShang.
        Map<String, Object> map = CommonData.getCommMap(mCtx);
        map.put("Data", "GiftConfig");
        OkGoUtils.post(mCtx, UrlRes2.HOME_URL + UrlRes2.GetConfigByKey, map, new MyNetWorkListener() {
            @Override
            public void onSuccess(int code, String info) {
                if (listener != null) {
                    listener.onSuccess();
                }
                List<GiftBean> rewardList = JsonUtil.parseJson(info, new TypeToken<List<GiftBean>>() {
                }.getType());
                if (CommUtils.listNotEmpty(rewardList)) {
                    // The gift chosen in the dialog is forwarded to listener.daShang, and the
                    // dialog itself makes no request.
                    new DialogDaShang(mCtx, rewardList, new OnDaShangListener() {
                        @Override
                        public void onCLick(GiftBean giftBean) {
                            if (listener != null) {
                                listener.daShang(giftBean);
                            }
                        }
                    }).show();
                } else {
                    ToastUtils.showShort("无法获取打赏数据");
                }
            }

            @Override
            public void onFailed(int code, String error) {
                if (listener != null) {
                    listener.onFailed();
                }
            }
        });
    }

    //获取充值配置数据
    public static void getRechargeConfig(Context mCtx, DaShangNetListener listener) {
        // Follows the same flow as getGiftConfig but with the RechargeAndroid list and
        // DialogRecharge.
        Map<String, Object> map = CommonData.getCommMap(mCtx);
        map.put("Data", "RechargeAndroid");
        OkGoUtils.post(mCtx, UrlRes2.HOME_URL + UrlRes2.GetConfigByKey, map, new MyNetWorkListener() {
            @Override
            public void onSuccess(int code, String info) {
                if (listener != null) {
                    listener.onSuccess();
                }
                List<GiftBean> rewardList = JsonUtil.parseJson(info, new TypeToken<List<GiftBean>>() {
                }.getType());
                if (CommUtils.listNotEmpty(rewardList)) {
                    // The pick still goes to listener.daShang, so one DaShangNetListener type
                    // serves both the gift dialog and the recharge dialog.
                    new DialogRecharge(mCtx, rewardList, new OnDaShangListener() {
                        @Override
                        public void onCLick(GiftBean giftBean) {
                            if (listener != null) {
                                listener.daShang(giftBean);
                            }
                        }
                    }).show();
                } else {
                    ToastUtils.showShort("无法获取充值数据");
                }
            }

            @Override
            public void onFailed(int code, String error) {
                if (listener != null) {
                    listener.onFailed();
                }
            }
        });
    }

    //获取头像分类
    public static void getTouXiangTypeConfig(Context mCtx, TouXiangNetListener listener) {
        // Unlike the dialog methods, this one passes the category list straight to the caller.
        Map<String, Object> map = CommonData.getCommMap(mCtx);
        map.put("Data", "HeadImageDataType");
        OkGoUtils.post(mCtx, UrlRes2.HOME_URL + UrlRes2.GetConfigByKey, map, new MyNetWorkListener() {
            @Override
            public void onSuccess(int code, String info) {
                if (listener != null) {
                    listener.onSuccess();
                }
                List<GiftBean> rewardList = JsonUtil.parseJson(info, new TypeToken<List<GiftBean>>() {
                }.getType());
                // A non-empty list goes to listener.result. An empty or null list only shows a
                // toast, so a caller waiting on result gets no call.
                if (CommUtils.listNotEmpty(rewardList)) {
                    if (listener != null) {
                        listener.result(rewardList);
                    }
                } else {
                    ToastUtils.showShort("无法获取头像分类数据");
                }
            }

            @Override
            public void onFailed(int code, String error) {
                if (listener != null) {
                    listener.onFailed();
                }
            }
        });
    }
    //获取文案分类
    public static void getWenAnTypeConfig(Context mCtx, TouXiangNetListener listener) {
        // Works the same way as getTouXiangTypeConfig, with the TextDataType key and the same
        // toast text.
        Map<String, Object> map = CommonData.getCommMap(mCtx);
        map.put("Data", "TextDataType");
        OkGoUtils.post(mCtx, UrlRes2.HOME_URL + UrlRes2.GetConfigByKey, map, new MyNetWorkListener() {
            @Override
            public void onSuccess(int code, String info) {
                if (listener != null) {
                    listener.onSuccess();
                }
                List<GiftBean> rewardList = JsonUtil.parseJson(info, new TypeToken<List<GiftBean>>() {
                }.getType());
                if (CommUtils.listNotEmpty(rewardList)) {
                    if (listener != null) {
                        listener.result(rewardList);
                    }
                } else {
                    ToastUtils.showShort("无法获取头像分类数据");
                }
            }

            @Override
            public void onFailed(int code, String error) {
                if (listener != null) {
                    listener.onFailed();
                }
            }
        });
    }
    //获取金句分类
    public static void getGoldenSentenceTypeConfig(Context mCtx, TouXiangNetListener listener) {
        // Also follows the getTouXiangTypeConfig pattern, using the EverydayTextDataType key.
        Map<String, Object> map = CommonData.getCommMap(mCtx);
        map.put("Data", "EverydayTextDataType");
        OkGoUtils.post(mCtx, UrlRes2.HOME_URL + UrlRes2.GetConfigByKey, map, new MyNetWorkListener() {
            @Override
            public void onSuccess(int code, String info) {
                if (listener != null) {
                    listener.onSuccess();
                }
                List<GiftBean> rewardList = JsonUtil.parseJson(info, new TypeToken<List<GiftBean>>() {
                }.getType());
                if (CommUtils.listNotEmpty(rewardList)) {
                    if (listener != null) {
                        listener.result(rewardList);
                    }
                } else {
                    ToastUtils.showShort("无法获取头像分类数据");
                }
            }

            @Override
            public void onFailed(int code, String error) {
                if (listener != null) {
                    listener.onFailed();
                }
            }
        });
    }

    //获取tx数据
    public static void getTxCosConfig(Context mCtx, OnTxCosListener listener) {
        // Turns the TXCosConfig name/value list into one TxCosBean that is handed to
        // listener.onTxCos.
        Map<String, Object> map = CommonData.getCommMap(mCtx);
        map.put("Data", "TXCosConfig");
        OkGoUtils.post(mCtx, UrlRes2.HOME_URL + UrlRes2.GetConfigByKey, map, new MyNetWorkListener() {
            @Override
            public void onSuccess(int code, String info) {
                List<GiftBean> txCosBean = JsonUtil.parseJson(info, new TypeToken<List<GiftBean>>() {
                }.getType());
                // Each entry's disName is matched against five fixed names. Unmatched names are
                // ignored, and a name that appears twice keeps its later value.
                TxCosBean bean = new TxCosBean();
                if (CommUtils.listNotEmpty(txCosBean)) {
                    for (int i = 0; i < txCosBean.size(); i++) {
                        GiftBean giftBean = txCosBean.get(i);
                        String key = giftBean.getDisName();
                        String value = giftBean.getDisValue();
                        // TextUtils.equals tolerates a null disName, which simply matches nothing.
                        if (TextUtils.equals("CloudAppid", key)) {
                            bean.setCloudAppid(value);
                        } else if (TextUtils.equals("CloudRegion", key)) {
                            bean.setCloudRegion(value);
                        } else if (TextUtils.equals("CloudBucketName", key)) {
                            bean.setCloudBucketName(value);
                        } else if (TextUtils.equals("CloudSecretId", key)) {
                            // The two CloudSecret values pass through CommUtils.covertTxData
                            // before they are stored, while the other three are stored as
                            // received.
                            bean.setCloudSecretId(CommUtils.covertTxData(value));
                        } else if (TextUtils.equals("CloudSecretKey", key)) {
                            bean.setCloudSecretKey(CommUtils.covertTxData(value));
                        }
                    }
                    // onTxCos still runs when none of the five names matched; the bean's fields
                    // then stay unset.
                    if (listener != null) {
                        listener.onTxCos(bean);
                    }
                } else {
                    // Because onSuccess only arrives with code 0, an empty payload is reported as
                    // onError(0, "") with an empty message.
                    if (listener != null) {
                        listener.onError(code, "");
                    }
                    ToastUtils.showShort("无法获取tx数据");
                }
            }

            @Override
            public void onFailed(int code, String error) {
                if (listener != null) {
                    listener.onError(code, error);
                }
                // Only transport and server failures are logged, with the endpoint name, code and
                // message joined into one line.
                LogUtils.e(UrlRes2.GetConfigByKey + "_code:" + code + "msg:" + error);
            }
        });
    }

    //获取书籍背景
    public static void getBookBg(Context mCtx, OnConfigListener listener){
        // Returns the WenZhaiBGImg entries unchanged through OnConfigListener. It splits success,
        // empty and failure cases the same way as getTxCosConfig, but converts nothing.
        Map<String, Object> map = CommonData.getCommMap(mCtx);
        map.put("Data", "WenZhaiBGImg");
        OkGoUtils.post(mCtx, UrlRes2.HOME_URL + UrlRes2.GetConfigByKey, map, new MyNetWorkListener() {
            @Override
            public void onSuccess(int code, String info) {
                List<GiftBean> txCosBean = JsonUtil.parseJson(info, new TypeToken<List<GiftBean>>() {
                }.getType());
                if (CommUtils.listNotEmpty(txCosBean)) {
                    if (listener != null) {
                        listener.onSuccess(txCosBean);
                    }
                } else {
                    if (listener != null) {
                        listener.onError(code, "");
                    }
                    ToastUtils.showShort("无法获取tx数据");
                }
            }

            @Override
            public void onFailed(int code, String error) {
                if (listener != null) {
                    listener.onError(code, error);
                }
                LogUtils.e(UrlRes2.GetConfigByKey + "_code:" + code + "msg:" + error);
            }
        });
    }

    //获取书籍背景音乐
    public static void getBookMusic(Context mCtx, OnBookMusicListener listener){
        // Sends only the common parameters, so the GetWenZhaiMp3 endpoint alone decides the data.
        Map<String, Object> map = CommonData.getCommMap(mCtx);
        OkGoUtils.post(mCtx, UrlRes2.HOME_URL + UrlRes2.GetWenZhaiMp3, map, new MyNetWorkListener() {
            @Override
            public void onSuccess(int code, String info) {
                // The reply is parsed as BookMusicBean rather than GiftBean, and an empty list
                // becomes onError with code 0.
                List<BookMusicBean> bookMusicBeans = JsonUtil.parseJson(info, new TypeToken<List<BookMusicBean>>() {
                }.getType());
                if (CommUtils.listNotEmpty(bookMusicBeans)) {
                    if (listener != null) {
                        listener.onSuccess(bookMusicBeans);
                    }
                } else {
                    if (listener != null) {
                        listener.onError(code, "");
                    }
                    ToastUtils.showShort("无法获取背景音乐数据");
                }
            }

            @Override
            public void onFailed(int code, String error) {
                if (listener != null) {
                    listener.onError(code, error);
                }
                LogUtils.e(UrlRes2.GetConfigByKey + "_code:" + code + "msg:" + error);
            }
        });
    }


    //获取系统配置
    public static void getSysConfig(Context mCtx, OnConfigListener listener) {
        // Fetches the SystemConfigXml entries and behaves exactly as getCommonConfig does when
        // called with that key.
        Map<String, Object> map = CommonData.getCommMap(mCtx);
        map.put("Data", "SystemConfigXml");
        OkGoUtils.post(mCtx, UrlRes2.HOME_URL + UrlRes2.GetConfigByKey, map, new MyNetWorkListener() {
            @Override
            public void onSuccess(int code, String info) {
                List<GiftBean> txCosBean = JsonUtil.parseJson(info, new TypeToken<List<GiftBean>>() {
                }.getType());
                if (CommUtils.listNotEmpty(txCosBean)) {
                    if (listener != null) {
                        listener.onSuccess(txCosBean);
                    }
                } else {
                    if (listener != null) {
                        listener.onError(code, "");
                    }
                    ToastUtils.showShort("无法获取tx数据");
                }
            }

            @Override
            public void onFailed(int code, String error) {
                if (listener != null) {
                    listener.onError(code, error);
                }
                LogUtils.e(UrlRes2.GetConfigByKey + "_code:" + code + "msg:" + error);
            }
        });
    }

    //获取通用配置
    public static void getCommonConfig(Context mCtx, String data, OnConfigListener listener) {
        // General form of the config fetch: data is the server-side key, and the raw entry list is
        // returned without being interpreted.
        Map<String, Object> map = CommonData.getCommMap(mCtx);
        map.put("Data", data);
        OkGoUtils.post(mCtx, UrlRes2.HOME_URL + UrlRes2.GetConfigByKey, map, new MyNetWorkListener() {
            @Override
            public void onSuccess(int code, String info) {
                List<GiftBean> txCosBean = JsonUtil.parseJson(info, new TypeToken<List<GiftBean>>() {
                }.getType());
                // A null or empty list becomes onError(0, "") plus a toast, so callers can rely on
                // onSuccess always receiving at least one entry.
                if (CommUtils.listNotEmpty(txCosBean)) {
                    if (listener != null) {
                        listener.onSuccess(txCosBean);
                    }
                } else {
                    if (listener != null) {
                        listener.onError(code, "");
                    }
                    ToastUtils.showShort("无法获取tx数据");
                }
            }

            @Override
            public void onFailed(int code, String error) {
                if (listener != null) {
                    listener.onError(code, error);
                }
                LogUtils.e(UrlRes2.GetConfigByKey + "_code:" + code + "msg:" + error);
            }
        });
    }

    //获取用户的任务
    public static void getCommonTaskCenter(Context mCtx) {
        // Makes the request without any listener, so callers learn nothing about when it finishes.
        Map<String, Object> map = CommonData.getCommMap(mCtx);
        OkGoUtils.post(mCtx, UrlRes2.HOME_URL + UrlRes2.getTaskListByUser, map, new MyNetWorkListener() {
            @Override
            public void onSuccess(int code, String info) {
                List<TaskCenterBean> rewardList = JsonUtil.parseJson(info, new TypeToken<List<TaskCenterBean>>() {
                }.getType());
                // Only a non-empty task list is passed to MyApplication.setTaskCenterList. An
                // empty list or a failure leaves whatever was set before.
                if (rewardList != null && rewardList.size() > 0) {
                    MyApplication.getInstance().setTaskCenterList(rewardList);
                }
            }

            // Failures are ignored here because OkGoUtils.post has already given the user
            // feedback.
            @Override
            public void onFailed(int code, String error) {
            }
        });
    }

    //获取用户的信息
    public static void getUserData(Context mCtx) {
        // Loads the user's profile and caches three of its values, without reporting back to the
        // caller.
        Map<String, Object> map = CommonData.getCommMap(mCtx);

        OkGoUtils.post(mCtx, UrlRes2.HOME_URL + UrlRes2.getUserMessageUrl, map, new MyNetWorkListener() {
            @Override
            public void onSuccess(int code, String info) {
                UserMsgBean rewardList = JsonUtil.parseJson(info, UserMsgBean.class);
                if (rewardList != null) {
                    // The values are written under dou_num, money_num and author_level. Other code
                    // must read those keys after this request completes, because nothing signals
                    // completion.
                    SPStaticUtils.put("dou_num", rewardList.getDouNum());
                    SPStaticUtils.put("money_num", rewardList.getAuthorMoney());
                    SPStaticUtils.put("author_level",rewardList.getAuthorLevel());
                }

            }

            @Override
            public void onFailed(int code, String error) {
            }
        });
    }


    //使用素材，写素材的收藏数据量
    public static void useData(Context mCtx, String dataId, OnCountChangedLister onCountChangedLister) {
        // Records one use of an item by posting colleTye 3 to collectionData.
        Map<String, Object> map = CommonData.getCommMap(mCtx);
        map.put("dataId", dataId);
        map.put("colleTye", "3");
        OkGoUtils.post(mCtx, UrlRes2.HOME_URL + UrlRes2.collectionData, map, new MyNetWorkListener() {
            @Override
            public void onSuccess(int code, String info) {
                if (onCountChangedLister != null){
                    // On success the listener always receives 0 rather than a count from the
                    // server, because the reply body is not read.
                    onCountChangedLister.onCountChange(0);
                }
            }

            @Override
            public void onFailed(int code, String error) {

            }
        });
    }

    /*
     写素材的收藏数据量
     colleTye  String   收藏状态：3 使用数据
    */
    public static void collectionData(Context mCtx, String dataId, String colletye, OnCountChangedLister onCountChangedLister) {
        // Unlike useData, this method reads the server's reply as the new count.
        Map<String, Object> map = CommonData.getCommMap(mCtx);
        map.put("dataId", dataId);
        map.put("colleTye", colletye);
        OkGoUtils.post(mCtx, UrlRes2.HOME_URL + UrlRes2.collectionData, map, new MyNetWorkListener() {
            @Override
            public void onSuccess(int code, String info) {
                // The count is read as text and then parsed through Double, so forms such as
                // "12.0" parse. The int cast drops any fraction, so "12.7" gives 12.
                String numData = JsonUtil.parseJson(info, String.class);
                // If the reply is null the listener is not called, and the same holds for a
                // non-numeric reply, which is caught below and only printed.
                if (onCountChangedLister != null && numData != null) {
                    try {
                        int num = (int) Double.parseDouble(numData);
                        onCountChangedLister.onCountChange(num);
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }

                }
            }

            @Override
            public void onFailed(int code, String error) {

            }
        });
    }

    //详情
    public static void getDetail(Context context, String dataType, String dataId, OnGetDetailListener onGetDetailListener) {
        // Looks up a single item by type and id through the getDataList endpoint.
        Map<String, Object> commMap = CommonData.getCommMap(context);
        commMap.put("DataType", dataType);
        commMap.put("DataId", dataId);

        OkGoUtils.post(context, UrlRes2.HOME_URL + UrlRes2.getDataList, commMap, new MyNetWorkListener() {
            @Override
            public void onSuccess(int code, String info) {
                List<SucaiBean> sucaiBeanList = JsonUtil.parseJson(info, new TypeToken<List<SucaiBean>>() {
                }.getType());
                // Only the first bean of the result is passed on. An empty result is reported as
                // error -1 with the "content removed" message, so callers can tell it apart from
                // server codes.
                if (CommUtils.listNotEmpty(sucaiBeanList)) {
                    if (onGetDetailListener != null) {
                        onGetDetailListener.onResult(sucaiBeanList.get(0));
                    }
                } else {
                    if (onGetDetailListener != null) {
                        onGetDetailListener.onError(-1, "内容已下架");
                    }
                }
            }

            @Override
            public void onFailed(int code, String error) {
                // Server and transport failures pass their own code and message through unchanged.
                if (onGetDetailListener != null) {
                    onGetDetailListener.onError(code, error);
                }
            }
        });

    }

}
