package com.bramelio.plugin.manager.request;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class PayRequestBuilderTest {
	@Test
	public void requestsAreSortedFormStringsAndTheQueryIsSigned() {
		PayRequestBuilder builder = PayRequestBuilder.getInstance();
		assertEquals("appId=wuxia1001&deviceType=01&funcode=VG001&nowPayOrderNo=N1&orderSysReserveSign=abc"
				+ "&payChannelType=13", builder.buildVoucherRequest("wuxia1001", "N1", "abc", "13"));
		// md5("appId=wuxia1001&funcode=QT001&mhtCharset=UTF-8&mhtOrderNo=M1&" + md5(signKey))
		assertEquals("appId=wuxia1001&funcode=QT001&mhtCharset=UTF-8&mhtOrderNo=M1"
				+ "&mhtSignType=MD5&mhtSignature=ae078a2f6c973ad3b2ccd4db86e6b9b4", builder.buildQueryRequest("wuxia1001", "M1"));
	}
}
