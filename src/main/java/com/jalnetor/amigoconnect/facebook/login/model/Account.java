package com.jalnetor.amigoconnect.facebook.login.model;

import com.jalnetor.amigoconnect.facebook.user.FacebookUser;
import com.jalnetor.amigoconnect.facebook.content.NamedObject;
import com.jalnetor.amigoconnect.facebook.privacy.DomainCookie;
import com.jalnetor.yura.commons.text.StringUtils;

import java.util.List;

public class Account extends NamedObject {
	public List<DomainCookie> cookies;
	public String token = "";
	public String email;
	public String password;
	public FacebookUser user;

	public int getId() {
		return user.id;
	}

	@Override
	public String toString() {
		// Password and token print only as lengths, e.g. a 12-character password shows as Pass:
		// 12.
		return String.format("Email: %s. Pass: %d. %s. Token[10]: %s", email, StringUtils.lengthOf(password), user,
				StringUtils.lengthOf(token));
	}

	@Override
	public Account clone() {
		return (Account) super.clone();
	}
}
