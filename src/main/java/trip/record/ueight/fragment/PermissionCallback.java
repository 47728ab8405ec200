/*
 * Forwards each a(List, boolean) call, with its permission list and all-granted flag, to the
 * Tab3Frament it was built with.
 */
package trip.record.ueight.fragment;

import java.util.List;

public final class PermissionCallback implements g.c.a.e_2 {
  public final Tab3Frament fragment;

  public PermissionCallback(Tab3Frament fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void a(List permissions, boolean allGranted) {
    fragment.onPermissionResult(permissions, allGranted);
  }
}
