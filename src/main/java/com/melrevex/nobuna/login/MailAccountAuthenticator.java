/*
 * Answers the Android account framework for accounts of type com.melrevex.nobuna. Adding an
 * account returns an intent to MailLoginActivity instead of a result, and confirming credentials
 * returns null. Token, label, credential update, feature and property requests throw
 * UnsupportedOperationException. removeNobunaAccounts deletes each account of that type directly
 * through AccountManager.
 */
package com.melrevex.nobuna.login;

import android.accounts.AbstractAccountAuthenticator;
import android.accounts.Account;
import android.accounts.AccountAuthenticatorResponse;
import android.accounts.AccountManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.melrevex.nobuna.MailLoginActivity;

/**
 * Authenticator of the Nobuna mail accounts (type com.melrevex.nobuna). Adding an account opens
 * MailLoginActivity, which signs in with the backend and adds the account itself.
 */
public class MailAccountAuthenticator extends AbstractAccountAuthenticator {

    /**
     * The same string MailLoginActivity passes to new Account, so the accounts added there are the
     * ones removeNobunaAccounts removes.
     */
    public static final String ACCOUNT_TYPE = "com.melrevex.nobuna";

    /**
     * Used to build the login intent and to reach AccountManager.
     */
    private final Context context;

    public MailAccountAuthenticator(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * Removes every Nobuna mail account from the device.
     */
    public void removeNobunaAccounts() {
        AccountManager manager = AccountManager.get(context);
        // Only accounts of this type are listed, so other apps' accounts stay.
        for (Account account : manager.getAccountsByType(ACCOUNT_TYPE)) {
            manager.removeAccountExplicitly(account);
        }
    }

    @Override
    public Bundle addAccount(AccountAuthenticatorResponse response, String accountType, String authTokenType,
                             String[] requiredFeatures, Bundle options) {
        Intent intent = new Intent(context, MailLoginActivity.class);
        // The framework's response object rides in the intent under the standard key, so the
        // launched activity can hand a result back.
        intent.putExtra(AccountManager.KEY_ACCOUNT_AUTHENTICATOR_RESPONSE, response);
        Bundle result = new Bundle();
        // A result bundle holding KEY_INTENT tells AccountManager to start that activity instead
        // of treating the account as added.
        result.putParcelable(AccountManager.KEY_INTENT, intent);
        return result;
    }

    @Override
    public Bundle editProperties(AccountAuthenticatorResponse response, String accountType) {
        throw new UnsupportedOperationException();
    }

    @Override
    public Bundle confirmCredentials(AccountAuthenticatorResponse response, Account account, Bundle options) {
        return null;
    }

    @Override
    public Bundle getAuthToken(AccountAuthenticatorResponse response, Account account, String authTokenType,
                               Bundle options) {
        throw new UnsupportedOperationException();
    }

    @Override
    public String getAuthTokenLabel(String authTokenType) {
        throw new UnsupportedOperationException();
    }

    @Override
    public Bundle updateCredentials(AccountAuthenticatorResponse response, Account account, String authTokenType,
                                    Bundle options) {
        throw new UnsupportedOperationException();
    }

    @Override
    public Bundle hasFeatures(AccountAuthenticatorResponse response, Account account, String[] features) {
        throw new UnsupportedOperationException();
    }
}
