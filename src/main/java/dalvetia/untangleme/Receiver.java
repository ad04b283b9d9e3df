/*
 * Forwards any received broadcast to MainActivity's notification method, ignoring the context and
 * intent passed in.
 */
package dalvetia.untangleme;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class Receiver extends BroadcastReceiver {

	    private static final int NOTICE_ID=0;

	    @Override
	    public void onReceive(Context context,Intent intent) {
	     
	      MainActivity.getInstance().ShowNotification();
	    }

}
