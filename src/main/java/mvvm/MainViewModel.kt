package mvvm

import android.app.Application
import com.ixvivan.common.base.BaseViewModel

/**
 * Registered in XHAppModules; declares no members, like the other app.mvvm view models.
 */
class MainViewModel(app: Application) : BaseViewModel(app)
