// Stand-in for Google Sign-In (the sign-in service is not here): reads the sign-in screen's result; an
// account in it signs in, and no account is the SDK's cancelled sign-in.
package com.google.android.gms.auth.api.signin;

import android.content.Intent;

import com.google.android.gms.common.api.Status;

public class GoogleSignInApi {

	public GoogleSignInResult getSignInResultFromIntent(Intent data) {
		String id = data.getStringExtra(GoogleSignIn.EXTRA_ACCOUNT_ID);
		if (id == null) {
			return new GoogleSignInResult(null, new Status(GoogleSignIn.SIGN_IN_CANCELLED, "Sign in cancelled"));
		}
		GoogleSignInAccount account = new GoogleSignInAccount(id, data.getStringExtra(GoogleSignIn.EXTRA_ACCOUNT_EMAIL));
		GoogleSignIn.keepSignedIn(account);
		return new GoogleSignInResult(account, Status.RESULT_SUCCESS);
	}
}
