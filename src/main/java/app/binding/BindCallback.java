package app.binding;

import ad.model.AdPlacement;
import app.ad.holder.AdContainer;

/**
 * 广告渲染逻辑传递
 *
 */
public interface BindCallback<V, R extends AdContainer<? extends AdPlacement>> {

    /**
     * 事件成功开始
     */
    void onStart();

    /**
     * 事件消息
     *
     * @param msg 消息内容
     */
    void onMessage(String msg);

    /**
     * 事件成功
     *
     * @param view    广告载体
     * @param content 广告内容
     */
    void onSuccess(V view, R content);

    /**
     * 事件成功结束
     */
    void onFinish();

    /**
     * 事件失败
     *
     * @param t 异常
     */
    void onError(Throwable t);

    /**
     * 事件取消
     */
    void onCancel();
}
