/*
 * A view model that adds nothing to BaseViewModel.
 */
package app.mvvm

import android.app.Application
import com.ixvivan.common.base.BaseViewModel

class HomeViewModel(app: Application) : BaseViewModel(app)
