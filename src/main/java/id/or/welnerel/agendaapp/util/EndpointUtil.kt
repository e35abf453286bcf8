/*
 * Collects the API base address, relative endpoint paths, fixed values and request field keys in
 * one companion object, read as EndpointUtil.NAME without an instance.
 */
package id.or.welnerel.agendaapp.util

class EndpointUtil {
    companion object {

        const val BASE_URL = "https://school-portal.example/app/api/index.php/api/"

        //post
        const val POST_CHECKIN = "presence"
        const val POST_LOGIN = "login"
        const val POST_LOGOUT = "logout"

        //get
        const val GET_AGENDA = "getAgenda"
        /**
         * The {id_agenda} segment is a placeholder that the caller must replace with an agenda id
         * before sending; its text matches KEY_AGENDA_ID.
         */
        const val GET_AGENDA_PARTICIPANT = "getParticipantAll/{id_agenda}"
        const val GET_ISCHECKEDIN = "isCheckedIn/{id_agenda}"

        const val GET_NOTIFICATION = "getNotifikasi"


        //hard-coded token & nik
        const val VALUE_GOD_TOKEN = "YOUR_TOKEN"
        const val VALUE_GOD_NIK   = "9999"

        //key posting & etc
        const val KEY_NIK = "nik"
        const val KEY_PASSWORD = "password"
        const val KEY_ID = "id"
        const val KEY_AGENDA_ID = "id_agenda"
        const val KEY_AGENDA_LAT = "lat"
        const val KEY_AGENDA_LNG = "lng"
        const val KEY_FIREBASE_TOKEN = "firebase_token"
        const val KEY_TOKEN = "token"

    }

}
