/*
 * Pins InfullRequestHelper.transferFormInfo: widget wrappers are stripped, and forms, XML and
 * query-string infos pass unchanged. JSON with a url becomes a post form whose other keys are
 * hidden inputs. Other text raises the parse-fail PayException with key "E".
 */
package pook.paycenter.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import org.junit.Test;

import pook.paycenter.core.config.MessageConfiguration;
import pook.paycenter.exception.PayException;

public class InfullRequestHelperTest {

	@Test
	public void unwrapsWidgetsAndPassesKnownFormsThrough() throws PayException {
		assertEquals("{\"tn\":\"1\"}", InfullRequestHelper.transferFormInfo("<cups_widget>{\"tn\":\"1\"}</cups_widget>"));
		assertEquals("prepay=2", InfullRequestHelper.transferFormInfo("<weixin>prepay=2</weixin>"));
		String[] passed = {"<form action='x'></form>", "<?xml version='1.0'?><pay/>",
				"subject_id=1&subject=s&partner_notify_url=u", "access_code=a&check_code=c"};
		for (String formInfo : passed) {
			assertEquals(formInfo, InfullRequestHelper.transferFormInfo(formInfo));
		}
	}

	@Test
	public void turnsJsonIntoAPostFormWithEscapedValues() throws PayException {
		// Both the action and the values are HTML-escaped: & becomes &amp;, ' becomes &#39;, and <
		// and > become &lt; and &gt;.
		String form = InfullRequestHelper.transferFormInfo("{\"url\":\"http://pay/p?a=1&b=2\",\"orderNo\":\"O'1<2>\"}");
		assertEquals("<form name='pookPayFrm' id='pookPayFrm' action='http://pay/p?a=1&amp;b=2' method='post'>"
				+ "<input type='hidden' name='orderNo' value='O&#39;1&lt;2&gt;' /></form>", form);
	}

	@Test
	public void refusesInfoThatIsNoJson() {
		try {
			InfullRequestHelper.transferFormInfo("not json");
			fail();
		} catch (PayException e) {
			assertEquals("E", e.getKey());
			assertEquals(MessageConfiguration.getMessage("infull.response.parse.fail"), e.getMessage());
		}
	}
}
