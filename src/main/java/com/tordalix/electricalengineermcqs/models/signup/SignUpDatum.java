package com.tordalix.electricalengineermcqs.models.signup;

import com.tordalix.electricalengineermcqs.models.login.LoginData;

/**
 * Reply of the register API: like a login, the new user's token and the user.
 */
public class SignUpDatum extends LoginData {
}
