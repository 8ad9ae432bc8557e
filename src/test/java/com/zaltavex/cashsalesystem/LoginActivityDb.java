package com.zaltavex.cashsalesystem;

import com.zaltavex.cashsalesystem.Activity.LoginActivity;

/** Reads the app's local database through the app's own data access layer. */
final class LoginActivityDb {
    private LoginActivityDb() {
    }

    static String count(String sql) {
        return LoginActivity.DAL.SelectCmd(sql);
    }
}
