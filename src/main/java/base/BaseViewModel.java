package base;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

/**
 * View model of the app's screens; it has the Application.
 */
public abstract class BaseViewModel extends AndroidViewModel {
    public BaseViewModel(Application application) {
        super(application);
    }
}
