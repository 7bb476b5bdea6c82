/*
 * Memberless abstract value type; f_2 produces instances of it and c formats them.
 */
package b.d.d.t;

import com.google.auto.value.AutoValue;

@AutoValue
public abstract class e_2 {
}
