// Stand-in for the engine host's interface of something a pointer icon can be applied to.
package pointer;

import android.view.PointerIcon;

public interface PointerIconTarget {
    void setPointerIcon(PointerIcon icon);
}
