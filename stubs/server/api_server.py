#!/usr/bin/env python3
# Stand-in for the app's API server: the real one isn't available here; all state lives in memory.
# Usage: api_server.py [--port N] (default 8080, 0 = free port). Routes on the path after the last "/api/";
# headers token+nik must match the user's latest login. Posters/materi are served under /files/.
import argparse, hashlib, json, secrets, struct, threading, zlib
from datetime import datetime, timedelta
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, urlsplit

# (nik, plain password -- only its MD5 is kept, nama, jabatan, status)
SEED_USERS = [
    ("12345", "rahasia", "Budi Santoso", "Kepala Sekolah", "aktif"),
    ("67890", "sandi123", "Siti Rahmawati", "Wakil Kepala Sekolah", "aktif"),
    ("11223", "guru2024", "Agus Wijaya", "Guru Matematika", "aktif"),
    ("44556", "bahasa01", "Dewi Lestari", "Guru Bahasa Indonesia", "aktif"),
    ("77889", "tatausaha", "Rudi Hartono", "Staf Tata Usaha", "aktif"),
]
# (nama, description, poster "url"/""/"-", lokasi, tempat, lat, lng, start in h from now, hours, materi)
SEED_AGENDAS = [
    ("Rapat Evaluasi Semester", "Evaluasi capaian belajar semester.", "",
     "Jl. Merdeka No. 10, Bandung", "Aula Utama", "-6.914744", "107.609810", -26, 2,
     [("Laporan Nilai", "Rekap nilai seluruh kelas", "laporan-nilai.pdf")]),
    ("Rapat Pimpinan Bulanan", "Koordinasi program kerja bulan ini.", "url",
     "Jl. Asia Afrika No. 5, Bandung", "Ruang Rapat Lt. 2", "-6.921151", "107.607216", -1, 3,
     [("Agenda Rapat", "Susunan acara rapat pimpinan", "agenda-rapat.pdf"),
      ("Program Kerja", "Draf program kerja bulanan", "program-kerja.pdf")]),
    ("Pelatihan Kurikulum Merdeka", "Pelatihan penyusunan modul ajar.", "url",
     "Jl. Dago No. 99, Bandung", "Laboratorium Komputer", "-6.885410", "107.613640", 3, 2,
     [("Modul Ajar", "Contoh modul ajar kurikulum merdeka", "modul-ajar.pdf")]),
    ("Sosialisasi PPDB", "Sosialisasi penerimaan peserta didik baru.", "-",
     "Jl. Braga No. 1, Bandung", "Gedung Serbaguna", "-6.917464", "107.609112", 27, 2, []),
]
# (nik, agenda index, check-in minutes after the start)
SEED_PRESENCES = [("11223", 0, 0), ("44556", 0, 20), ("11223", 1, 0), ("77889", 1, 35)]
# (title, description, hours ago)
SEED_NOTIFICATIONS = [
    ("Rapat Pimpinan Bulanan", "Rapat pimpinan hari ini, mohon hadir tepat waktu.", 2),
    ("Materi Pelatihan Tersedia", "Modul ajar pelatihan sudah dapat diunduh.", 20),
    ("Jadwal PPDB", "Jadwal sosialisasi PPDB telah ditetapkan.", 50),
]

DT = "%Y-%m-%d %H:%M:%S"
lock = threading.Lock()
users, agendas, presences, notifications = {}, {}, [], []


def seed():
    now = datetime.now().replace(second=0, microsecond=0)
    for nik, pw, nama, jabatan, status in SEED_USERS:
        users[nik] = dict(nik=nik, md5=hashlib.md5(pw.encode()).hexdigest(), nama=nama,
                          jabatan=jabatan, status=status, token="", firebase_token="")
    for i, (nama, desc, poster, lokasi, tempat, lat, lng, off, dur, materi) in enumerate(SEED_AGENDAS, 1):
        start = now + timedelta(hours=off)
        agendas[i] = dict(id=i, nama=nama, description=desc, poster=poster, lokasi=lokasi, tempat=tempat,
                          lat=lat, lng=lng, start=start, end=start + timedelta(hours=dur),
                          materi=materi, niks=[u[0] for u in SEED_USERS])
    for nik, idx, mins in SEED_PRESENCES:
        a = agendas[idx + 1]
        presences.append(dict(nik=nik, id_agenda=a["id"], lat=float(a["lat"]), lng=float(a["lng"]),
                              time=a["start"] + timedelta(minutes=mins)))
    for title, desc, ago in SEED_NOTIFICATIONS:
        created = (now - timedelta(hours=ago)).strftime("%Y-%m-%d %H:%M")
        notifications.append(dict(title=title, description=desc, createdAt=created))


def agenda_status(a):
    now = datetime.now()
    return "next event" if now < a["start"] else "ongoing" if now < a["end"] else "done"


def agenda_json(a, host):
    files = "http://%s/files/" % host
    poster = files + "poster-%d.png" % a["id"] if a["poster"] == "url" else a["poster"]
    return dict(id=a["id"], nama=a["nama"], description=a["description"], poster=poster, lokasi=a["lokasi"],
                lng=a["lng"], lat=a["lat"], tanggal=a["start"].strftime("%Y-%m-%d"),
                jamMulai=a["start"].strftime("%H:%M"), jamSelesai=a["end"].strftime("%H:%M"),
                status=agenda_status(a), tempat=a["tempat"],
                materi=[dict(title=t, description=d, linkDownload=files + f) for t, d, f in a["materi"]])


def as_int(s):
    return int(s) if s.isascii() and s.isdigit() else None


def find_presence(nik, agenda_id):
    return next((p for p in presences if p["nik"] == nik and p["id_agenda"] == agenda_id), None)


def png(seed_no, size=16):
    r, g, b = (seed_no * 70) % 256, (120 + seed_no * 40) % 256, 200
    raw = b"".join(b"\0" + bytes((r, g, b)) * size for _ in range(size))
    chunk = lambda t, d: struct.pack(">I", len(d)) + t + d + struct.pack(">I", zlib.crc32(t + d))
    return (b"\x89PNG\r\n\x1a\n" + chunk(b"IHDR", struct.pack(">IIBBBBB", size, size, 8, 2, 0, 0, 0))
            + chunk(b"IDAT", zlib.compress(raw)) + chunk(b"IEND", b""))


class Handler(BaseHTTPRequestHandler):
    def log_message(self, *args):
        pass

    def reply(self, code, body, ctype="application/json"):
        if not isinstance(body, bytes):
            body = json.dumps(body).encode()
        self.send_response(code)
        self.send_header("Content-Type", ctype)
        self.send_header("Content-Length", str(len(body)))
        self.end_headers()
        self.wfile.write(body)

    do_GET = lambda self: self.handle_any("GET")
    do_POST = lambda self: self.handle_any("POST")

    def handle_any(self, method):
        path = urlsplit(self.path).path
        length = int(self.headers.get("Content-Length") or 0)
        raw = self.rfile.read(length).decode("utf-8", "replace") if length else ""
        self.form = {k: v[0] for k, v in parse_qs(raw).items()}
        if "/api/" not in path:
            return self.serve_file(path) if method == "GET" and path.startswith("/files/") else self.reply(404, {})
        parts = [p for p in path.rsplit("/api/", 1)[1].split("/") if p]
        route = getattr(self, "%s_%s" % (method, parts[0]), None) if parts else None
        if route is None or len(parts) != (2 if parts[0] in ("getParticipantAll", "isCheckedIn") else 1):
            return self.reply(404, {})
        with lock:
            route(*parts[1:])

    def serve_file(self, path):
        name, num = path[7:], path[14:-4]
        if name == "poster-%s.png" % num and agendas.get(as_int(num), {}).get("poster") == "url":
            return self.reply(200, png(int(num)), "image/png")
        if name in {f for a in agendas.values() for _, _, f in a["materi"]}:
            return self.reply(200, b"%%PDF-1.4\n%% Materi: %s\n%%%%EOF\n" % name.encode(), "application/pdf")
        self.reply(404, {})

    def auth(self):
        u = users.get(self.headers.get("nik", ""))
        tok = self.headers.get("token", "")
        return u if u and u["token"] and secrets.compare_digest(tok, u["token"]) else None

    def POST_login(self):
        u = users.get(self.form.get("nik", ""))
        if not u or self.form.get("password", "").lower() != u["md5"]:
            return self.reply(200, {"success": False, "info": "NIK atau password salah"})
        u["token"], u["firebase_token"] = secrets.token_hex(20), self.form.get("firebase_token", "")
        user = {k: u[k] for k in ("nik", "nama", "jabatan", "token", "status")}
        self.reply(200, {"success": True, "info": "Login berhasil", "user": user})

    def POST_logout(self):
        # a session whose token a newer login took over may still end itself; only the current token is cleared
        current = self.auth()
        if current:
            current["token"] = ""
        self.reply(200, {"success": self.headers.get("nik", "") in users})

    def GET_getAgenda(self):
        u, host = self.auth(), self.headers.get("Host") or "127.0.0.1:%d" % self.server.server_address[1]
        items = [agenda_json(a, host) for a in agendas.values() if u and u["nik"] in a["niks"]]
        self.reply(200, {"success": bool(u), "agendas": items})

    def GET_getParticipantAll(self, agenda_id):
        a = agendas.get(as_int(agenda_id))
        if not self.auth() or not a:
            return self.reply(200, {"success": False, "participants": []})
        out = []
        for nik in a["niks"]:
            p = find_presence(nik, a["id"])
            status = "belum hadir" if not p else "tepat waktu" if p["time"] <= a["start"] else "terlambat"
            out.append(dict(nama=users[nik]["nama"], nik=nik, status=status,
                            presenceStatus=p["time"].strftime(DT) if p else "-"))
        self.reply(200, {"success": True, "participants": out})

    def refuse(self, message):
        self.reply(200, {"success": False, "message": message, "presence": None})

    def GET_isCheckedIn(self, agenda_id):
        u = self.auth()
        if not u:
            return self.refuse("Token tidak valid")
        p = find_presence(u["nik"], as_int(agenda_id))
        if not p:
            return self.refuse("Belum check in")
        self.reply(200, {"success": True, "message": "Sudah check in",
                         "presence": {"presenceStatus": p["time"].strftime(DT)}})

    def POST_presence(self):
        u, f = self.auth(), self.form
        if not u:
            return self.refuse("Token tidak valid")
        if f.get("nik", u["nik"]) != u["nik"]:
            return self.refuse("NIK tidak sesuai")
        a = agendas.get(as_int(f.get("id_agenda", "")))
        if not a or u["nik"] not in a["niks"]:
            return self.refuse("Agenda tidak ditemukan")
        try:
            lat, lng = float(f["lat"]), float(f["lng"])
        except (KeyError, ValueError):
            return self.refuse("Lokasi tidak valid")
        now = datetime.now().replace(microsecond=0)
        if now < a["start"]:
            return self.refuse("Agenda belum dimulai")
        if find_presence(u["nik"], a["id"]):
            return self.refuse("Anda sudah check in di agenda ini")
        presences.append(dict(nik=u["nik"], id_agenda=a["id"], lat=lat, lng=lng, time=now))
        self.reply(200, {"success": True, "message": "Check in berhasil",
                         "presence": {"presenceStatus": now.strftime(DT)}})

    def GET_getNotifikasi(self):
        if not self.auth():
            return self.reply(401, {})
        self.reply(200, {"notifications": notifications})


def main():
    ap = argparse.ArgumentParser(description="Stand-in API server for the agenda app")
    ap.add_argument("--port", type=int, default=8080)
    seed()
    server = ThreadingHTTPServer(("127.0.0.1", ap.parse_args().port), Handler)
    print("listening on http://127.0.0.1:%d/api/" % server.server_address[1], flush=True)
    server.serve_forever()


if __name__ == "__main__":
    main()
