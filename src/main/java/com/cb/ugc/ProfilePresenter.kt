package com.cb.ugc

import com.library.common.structure.BaseNoUIPresenter

/**
 * Presenter of the profile and edit-profile screens. The screens send their edits through
 * UserRepo themselves, so it keeps no state of its own.
 */
class ProfilePresenter : BaseNoUIPresenter()
