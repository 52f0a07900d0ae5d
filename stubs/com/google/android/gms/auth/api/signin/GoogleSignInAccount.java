// Stand-in for Google Sign-In's GoogleSignInAccount (com.google.android.gms.auth.api.signin), not
// the real library: the local account of the GoogleSignIn stand-in.
package com.google.android.gms.auth.api.signin;

public final class GoogleSignInAccount {
    private final String email;

    GoogleSignInAccount(String email) {
        this.email = email;
    }

    public String getEmail() {
        return email;
    }
}
