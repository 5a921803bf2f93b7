/*
 * Callback that receives styled text through showText.
 */
package br.com.jaldazo.sitef.android;

import android.text.Spannable;

public interface PPDisplayLogger {
    public void showText(Spannable msg);    
}
