// Stand-in for Google Sign-In (the sign-in service is not here): the sign-in screen's intent, silent
// sign-in with the account that signed in last, and signing out.
package com.google.android.gms.auth.api.signin;

import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class GoogleSignInClient {

	public static final String ACTION_SIGN_IN = "com.google.android.gms.auth.api.signin.SIGN_IN";

	private final GoogleSignInOptions options;

	GoogleSignInClient(GoogleSignInOptions options) {
		this.options = options;
	}

	public Intent getSignInIntent() {
		return new Intent(ACTION_SIGN_IN)
				.putExtra("games", options.games)
				.putExtra("idTokenClientId", options.idTokenClientId)
				.putExtra("email", options.email);
	}

	/**
	 * Completes at once with the last account kept, with no call to the sign-in service as in the
	 * SDK.
	 */
	public Task<GoogleSignInAccount> silentSignIn() {
		GoogleSignInAccount account = GoogleSignIn.lastSignedIn();
		if (account == null) {
			return Tasks.forException(new ApiException(new Status(CommonStatusCodes.SIGN_IN_REQUIRED)));
		}
		return Tasks.forResult(account);
	}

	public Task<Void> signOut() {
		GoogleSignIn.sSignedIn.edit().clear().apply();
		return Tasks.forResult(null);
	}
}
