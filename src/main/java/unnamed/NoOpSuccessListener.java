/*
 * Task success listener that discards whatever result it receives.
 */
package unnamed;

import com.huawei.hmf.tasks.OnSuccessListener;

public final class NoOpSuccessListener implements OnSuccessListener<Object> {
  @Override
  public void onSuccess(Object result) {
    // No-op
  }
}
