package org.hb.petition.manager;

import static org.hb.petition.TestSupport.await;
import static org.junit.Assert.assertEquals;

import org.hb.petition.R;
import org.hb.petition.TestSupport;
import org.hb.petition.entity.CaseList;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A failed load reaches the screen as the net_error message for its cause. */
@RunWith(RobolectricTestRunner.class)
public class WebLoadErrorTest {
	private final String[] errors = RuntimeEnvironment.getApplication().getResources().getStringArray(R.array.net_error);
	private String error;

	private String errorOf(String url) {
		CaseManager manager = new CaseManager();
		manager.setOnWebLoadListener(new AbstractWebLoadManager.OnWebLoadListener<CaseList>() {
			public void OnStart() {
			}

			public void OnSucceed() {
			}

			public void OnError(String msg) {
				error = msg;
			}

			public void OnEnd(CaseList result) {
			}
		});
		manager.startLoad(url, null, AbstractWebLoadManager.Method.GET);
		await(() -> error != null);
		return error;
	}

	@Test
	public void refusedConnectionAndMissingActionGiveTheirMessages() {
		TestSupport.server();
		assertEquals(errors[1], errorOf("http://petition.example:8002/trilink/app_AppOpenLetter_queryOpenLetterList_n.action"));
		error = null;
		assertEquals(errors[2], errorOf("http://petition.example:8001/trilink/no_such_action.action"));
	}
}
