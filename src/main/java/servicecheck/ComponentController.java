package servicecheck;

import android.content.ComponentName;
import android.content.Context;

import java.util.List;

public interface ComponentController {
    List<String> listComponentNames();

    /**
     * Configures component.
     *
     * @param context Android Context
     * @param componentName Name of component to configure.
     * @param state State to apply
     * @throws ServiceException Thrown if there are problems configuring component.
     */
    void setComponentState(Context context, ComponentName componentName, int state) throws ServiceException;
}
