// Stand-in for androidx.viewbinding (not served by the registries here), written from the bindings' use.
package androidx.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;

/** A generated binding: the root view of its layout. */
public interface ViewBinding {
  @NonNull
  View getRoot();
}
