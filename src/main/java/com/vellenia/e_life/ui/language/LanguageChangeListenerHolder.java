/*
 * Keeps one process-wide list of language-change callbacks. Callers register or unregister
 * listeners, and notifyUpdate calls each registered listener in registration order.
 */
package com.vellenia.e_life.ui.language;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class LanguageChangeListenerHolder {

    private LanguageChangeListenerHolder() {

    }

    private List<LanguageChangeListener> mListenerList;

    public static LanguageChangeListenerHolder getInstance() {
        return sLanguageChangeListenerHolder;
    }

    /**
     * Created when the class loads, so getInstance never returns null. The instance initializer
     * below runs during this construction, so the list exists before any caller can reach it.
     */
    private static LanguageChangeListenerHolder sLanguageChangeListenerHolder = new LanguageChangeListenerHolder();

    {
        mListenerList = new ArrayList<>();
    }

    /**
     * 注册监听器
     *
     * @param listener
     */
    public void register(LanguageChangeListener listener) {
        // A second registration of an equal listener is ignored, so each listener is called at
        // most once per notify.
        if (!mListenerList.contains(listener)) {
            mListenerList.add(listener);
        }
    }

    /**
     * 注销监听器
     *
     * @param listener
     */
    public void unregister(LanguageChangeListener listener) {
        mListenerList.remove(listener);
    }

    /**
     * 通知回调
     */
    public void notifyUpdate(){
        Iterator<LanguageChangeListener> iterator = mListenerList.iterator() ;
        while (iterator.hasNext()){
            LanguageChangeListener listener = iterator.next();
            listener.onLanguageChange();
        }
    }
}
