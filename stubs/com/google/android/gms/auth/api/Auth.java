// Stand-in for Google Sign-In (the sign-in service is not here): the entry point of its API.
package com.google.android.gms.auth.api;

import com.google.android.gms.auth.api.signin.GoogleSignInApi;

public final class Auth {

	public static final GoogleSignInApi GoogleSignInApi = new GoogleSignInApi();
}
