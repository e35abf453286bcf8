/*
 * Holds shared compile-time constants: intent extra keys, status strings, a version name, request
 * codes and a download directory name. They sit in a companion object, so callers read them as
 * ConstantUtil.NAME without an instance.
 */
package id.or.welnerel.agendaapp.util

class ConstantUtil {
    companion object {
        const val INTENT_AGENDA = "agenda"
        const val INTENT_MATERI = "materi"
        const val INTENT_NOTIFICATION = "notification"
        const val INTENT_PARTICIPANT = "participant"
        const val INTENT_CHECKIN = "checked_in"

        const val STATUS_PENDING = "next event"
        const val STATUS_ONGOING = "ongoing"
        const val STATUS_DONE = "done"
        const val STATUS_ABSENT = "absent"

        const val VERSION_NAME = "1.0.3"
        const val INTENT_REQUEST_CODE = 1000
        const val RC_LOCATION_STORAGE_PERM = 124
        const val DIR_DOWNLOAD = "YPT_RAPIM"

    }
}
