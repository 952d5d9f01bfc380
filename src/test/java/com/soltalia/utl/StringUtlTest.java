package com.soltalia.utl;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class StringUtlTest {
	@Test
	public void accountAndPasswordRules() {
		assertEquals("success", StringUtl.checkAccountString(null, "abc", "123"));
		assertEquals("success", StringUtl.checkAccountString(null, "a123456789012345678901", "a123456789012345678901"));
		assertEquals("帐号必须在3~22位之间", StringUtl.checkAccountString(null, "ab", "123456"));
		assertEquals("帐号必须在3~22位之间", StringUtl.checkAccountString(null, "a1234567890123456789012", "123456"));
		assertEquals("密码必须在3~22位之间", StringUtl.checkAccountString(null, "hero01", "12"));
		assertEquals("密码必须在3~22位之间", StringUtl.checkAccountString(null, "hero01", "a1234567890123456789012"));
		assertEquals("帐号必须由字母和数字组成", StringUtl.checkAccountString(null, "hero_01", "123456"));
	}
}
