/*
 * Two static helpers for zzaff data: one ignores it and returns zzgvm.zzi(), the other returns it
 * unchanged.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzaff;
import com.google.android.gms.internal.ads.zzgvm;

import java.util.List;

public abstract class AdDataDefaults {
	public static List emptyList(zzaff data) {
		return zzgvm.zzi();
	}

	public static zzaff identity(zzaff data) {
		return data;
	}
}
