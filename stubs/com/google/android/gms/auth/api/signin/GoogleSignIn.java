// Stand-in for Google Sign-In's GoogleSignIn (com.google.android.gms.auth.api.signin), not the
// real library: there is no Google account here, so a local account is always signed in.
package com.google.android.gms.auth.api.signin;

import android.content.Context;

public final class GoogleSignIn {
    private static final GoogleSignInAccount LOCAL_ACCOUNT = new GoogleSignInAccount("local@localhost");

    private GoogleSignIn() {
    }

    public static GoogleSignInAccount getLastSignedInAccount(Context context) {
        return LOCAL_ACCOUNT;
    }
}
