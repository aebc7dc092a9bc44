package viewmodel

import android.app.Application
import app.mvvm.BaseAppViewModel

/** “我的”页的 ViewModel：页面行为都在 XHMineFragment 中。 */
class MineViewModel(app: Application) : BaseAppViewModel(app)
