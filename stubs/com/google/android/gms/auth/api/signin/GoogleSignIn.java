// Stand-in for Google Sign-In (the sign-in service is not here): the device's signed-in account is
// kept in SharedPreferences, as the SDK keeps it, until signing out.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

public final class GoogleSignIn {

	// Extras of the sign-in screen's result intent: the id and email of the account that signed in.
	public static final String EXTRA_ACCOUNT_ID = "com.google.android.gms.auth.api.signin.ACCOUNT_ID";
	public static final String EXTRA_ACCOUNT_EMAIL = "com.google.android.gms.auth.api.signin.ACCOUNT_EMAIL";
	// The SDK's status code of a cancelled sign-in
	public static final int SIGN_IN_CANCELLED = 12501;

	static SharedPreferences sSignedIn = null;

	public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
		sSignedIn = activity.getSharedPreferences("GoogleSignIn", Context.MODE_PRIVATE);
		return new GoogleSignInClient(options);
	}

	static void keepSignedIn(GoogleSignInAccount account) {
		sSignedIn.edit().putString("id", account.getId()).putString("email", account.getEmail()).apply();
	}

	// The account that signed in last and has not signed out, or null
	static GoogleSignInAccount lastSignedIn() {
		String id = sSignedIn.getString("id", null);
		return id == null ? null : new GoogleSignInAccount(id, sSignedIn.getString("email", null));
	}
}
