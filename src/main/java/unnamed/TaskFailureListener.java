/*
 * Implements the task failure callback with an empty body.
 */
package unnamed;

import com.huawei.hmf.tasks.OnFailureListener;

public final class TaskFailureListener implements OnFailureListener {

    // Failures are ignored
    @Override
    public void onFailure(Exception e) {
    }

}
