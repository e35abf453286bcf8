// Stand-in for EasyPermissions (needs AndroidX): rerun marker.
package pub.devrel.easypermissions;
import java.lang.annotation.*;
@Retention(RetentionPolicy.RUNTIME) @Target(ElementType.METHOD)
public @interface AfterPermissionGranted { int value(); }
