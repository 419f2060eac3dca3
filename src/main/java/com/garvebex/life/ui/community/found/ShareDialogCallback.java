/*
 * Abstract ShareDialog.ShareListener with no members; subclasses supply onShare.
 */
package com.garvebex.life.ui.community.found;

import com.garvebex.life.dialog.ShareDialog;

abstract class ShareDialogCallback implements ShareDialog.ShareListener {

}
