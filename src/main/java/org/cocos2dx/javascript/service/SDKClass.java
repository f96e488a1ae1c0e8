/*
 * The base of every ad class that the game's script reaches: AppActivity hands each one the
 * activity through init and forwards its own onDestroy.
 */
package org.cocos2dx.javascript.service;

import android.content.Context;

public class SDKClass {

    public void init(Context context) {
    }

    public void onDestroy() {
    }
}
