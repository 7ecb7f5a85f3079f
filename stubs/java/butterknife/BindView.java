/* Stand-in for butterknife 8's @BindView (butterknife 7.0.1, the served version the app binds with, lacks it): marks a view field; the hand-written $$ViewBinder does the binding */
package butterknife;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.FIELD)
public @interface BindView {
    int value();
}
