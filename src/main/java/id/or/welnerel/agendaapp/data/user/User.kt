/*
 * The user returned by the login reply; the tests send its token and nik as request headers.
 */
package id.or.welnerel.agendaapp.data.user

data class User(val nik: String, val nama: String, val jabatan: String, val token: String, val status: String)
