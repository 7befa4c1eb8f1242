/*
 * Gets an Alipay signing result for a user from the pay center. request builds an AlipaySignMsg,
 * doRequest posts its hex form to the configured infull URL, and parse turns the text body into an
 * AlipaySignResponse. A transport error, a blank body or any ret other than "S" ends in a
 * PayException, so a returned response always carries ret "S".
 */
package pook.paycenter.helper.impl;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.httpclient.HttpException;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import pook.paycenter.core.config.Configuration;
import pook.paycenter.core.config.MessageConfiguration;
import pook.paycenter.exception.PayException;
import pook.paycenter.request.IRequest;
import pook.paycenter.request.msg.AlipaySignMsg;
import pook.paycenter.response.IResponse;
import pook.paycenter.response.msg.AlipaySignResponse;
import pook.paycenter.util.http.QHttpClient;
import pook.paycenter.util.http.QParameter;

public class AlipaySignHelper {

	private static final Logger logger = LoggerFactory.getLogger(AlipaySignHelper.class);

	/**
	 * 支付宝签约
	 * @param userId
	 * @param userName
	 * @param platform
	 * @param source
	 * @return
	 * @throws PayException
	 */
	public static IResponse request(int userId, String userName, int platform, String source) 
			throws PayException{
		IRequest msgInfo = new AlipaySignMsg(userId, userName, platform, source);
		
		// 请求
		String response = null;
		// commons-httpclient's HttpException extends IOException, so its catch must come before
		// the IOException one. Both become a PayException with code "E" and a configured message,
		// and the cause is only logged.
		try {
			response = doRequest(msgInfo);
		} catch (HttpException e) {
			logger.error("[puic pay client get alipay sign url http exception...]", e);
			throw new PayException("E", MessageConfiguration.getMessage("infull.request.http.exception"));
		} catch (IOException e) {
			logger.error("[puic pay client get alipay sign url io exception...]", e);
			throw new PayException("E", MessageConfiguration.getMessage("infull.request.io.exception"));
		}
		
		// 解析结果
		return parse(response);
	}
	
	/**
	 * 请求
	 * @param msg
	 * @return
	 * @throws HttpException
	 * @throws IOException
	 */
	private static String doRequest(IRequest msg) throws HttpException, IOException {
		// 16进制字符窜
		String hex = msg.getHex();
		List<QParameter> params = new ArrayList<QParameter>();
		params.add(new QParameter("hex", hex));
		params.add(new QParameter("resultType", "text"));
		// The whole message travels in the "hex" form field, with resultType fixed to text, and
		// the body comes back as a plain string for parse.
		String response = QHttpClient.httpPost(Configuration.infull_request_url, params);
		return response;
	}
	
	/**
	 * 解析返回结果
	 * @param info
	 * @return
	 * @throws PayException
	 */
	private static IResponse parse(String info) throws PayException {
		// isBlank is true for null, empty and whitespace-only bodies, so a missing reply fails
		// before any parsing.
		if (StringUtils.isBlank(info)) {
			logger.error("[puic pay client get alipay sign url fail...]");
			throw new PayException("E", MessageConfiguration.getMessage("infull.request.response.null"));
		}
		IResponse response = new AlipaySignResponse();
		response.parse(info);

		String ret = ((AlipaySignResponse) response).getRet();
		// "S".equals(ret) does not throw when ret is null; a null code or any other code is passed
		// on as the exception code, together with the reply's message.
		if (!"S".equals(ret)) {
			logger.error("[puic pay client get alipay sign url fail...]");
			throw new PayException(ret, ((AlipaySignResponse) response).getMsg());
		}

		return response;
	}
}
