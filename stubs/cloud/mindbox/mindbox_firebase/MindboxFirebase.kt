// Stand-in for Mindbox's Firebase push provider (cloud.mindbox:mindbox-firebase, not served).
package cloud.mindbox.mindbox_firebase

import cloud.mindbox.mobile_sdk.pushes.MindboxPushService

object MindboxFirebase : MindboxPushService
