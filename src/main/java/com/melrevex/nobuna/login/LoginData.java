/*
 * Holds one process-wide, replaceable Bundle of login values shared through static accessors.
 */
package com.melrevex.nobuna.login;

import android.os.Bundle;

public class LoginData {

    public static Bundle loginData = new Bundle();

    public static Bundle getLoginData() {
        return loginData;
    }

    public static void setLoginData(Bundle loginData) {
        LoginData.loginData = loginData;
    }
}
