// Stand-in for the Mindbox SDK's push provider type (cloud.mindbox:mobile-sdk, not served).
package cloud.mindbox.mobile_sdk.pushes

interface MindboxPushService
