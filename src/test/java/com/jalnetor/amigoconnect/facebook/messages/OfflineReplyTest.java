package com.jalnetor.amigoconnect.facebook.messages;

import static com.jalnetor.amigoconnect.Screens.await;
import static com.jalnetor.amigoconnect.Screens.awaitCount;
import static com.jalnetor.amigoconnect.Screens.click;
import static com.jalnetor.amigoconnect.Screens.next;
import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowNetworkInfo;

import com.jalnetor.amigoconnect.AppTestRunner;
import com.jalnetor.amigoconnect.LogIn;
import com.jalnetor.amigoconnect.R;
import com.jalnetor.localservice.LocalService;

/**
 * After a reply sent online, replies written in a thread while the network is down reach the service
 * once each when it returns, with no other message.
 */
@RunWith(AppTestRunner.class)
public class OfflineReplyTest {

	@Test
	public void repliesWrittenOfflineAreSentOnceEachWhenTheNetworkReturns() throws Exception {
		LogIn.alice().findViewById(R.id.home_btn_messages).performClick();
		ListView threads = (ListView) next(InboxActivity.class).findViewById(R.id.list_view);
		awaitCount(threads, 2);
		click(threads, 0);
		MessagesActivity thread = next(MessagesActivity.class);
		ListView messages = (ListView) thread.findViewById(R.id.list_view);
		awaitCount(messages, 3);
		reply(thread, "Online one");
		awaitCount(messages, 4);
		await(new Callable<Boolean>() {
			public Boolean call() throws Exception {
				return sent().contains("Online one");
			}
		});

		setConnected(false);
		reply(thread, "Offline one");
		reply(thread, "Offline two");
		setConnected(true);
		await(new Callable<Boolean>() {
			public Boolean call() throws Exception {
				return sent().contains("Offline two");
			}
		});
		assertEquals(Arrays.asList("Online one", "Offline one", "Offline two"), sent());
	}

	private static void reply(MessagesActivity thread, String text) throws Exception {
		((TextView) thread.findViewById(R.id.message)).setText(text);
		thread.findViewById(R.id.send_message).performClick();
		LogIn.idle();
	}

	private static void setConnected(boolean connected) {
		Context context = RuntimeEnvironment.getApplication();
		NetworkInfo info = ShadowNetworkInfo.newInstance(connected ? NetworkInfo.DetailedState.CONNECTED
				: NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, true,
				connected ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED);
		Shadows.shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(info);
		context.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
	}

	/** The messages that the service took in the test, in the order it took them. */
	private static List<Object> sent() throws Exception {
		List<Object> bodies = new ArrayList<Object>();
		for (Map<String, Object> row : LocalService.start().query(
				"SELECT body FROM message_data WHERE created_time > ? ORDER BY created_time, message_id",
				System.currentTimeMillis() / 1000 - 600))
			bodies.add(row.get("body"));
		return bodies;
	}
}
