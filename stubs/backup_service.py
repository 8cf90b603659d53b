# Stand-in for the backup service (local backup agent and account server): serves STATE_FILE, read
# anew on every request, on 127.0.0.1:8631. Usage: python3 stubs/backup_service.py STATE_FILE
import json, sys, time
from http.server import BaseHTTPRequestHandler, HTTPServer


class Handler(BaseHTTPRequestHandler):
    def do_GET(self):
        state = json.load(open(sys.argv[1]))
        kind, *args = self.path.strip('/').split('/')
        backup, quota = state['backup'], state['quota']
        account = args[:1] == [state['accountKey']] and args[-1:] == [state['accountUsername']]
        code, body = 200, backup
        if kind == 'quota':
            code, body = 200 if account else 403, quota
        elif kind == 'auth':
            body = account and args[1] in [device['machineId'] for device in quota['devices']]
        elif kind == 'sync':
            body = state['sync']
        elif args:
            if args[0] == 'finish':
                backup['cached'] = True
            else:
                pause = args[0] == 'pause'
                backup.update(backupOperationInProgress=not pause, cached=False,
                              resumeBackupTimestamp=int(time.time() * 1000) + 3600000 if pause else 0)
            json.dump(state, open(sys.argv[1], 'w'), indent=1)
        self.send_response(code)
        self.end_headers()
        self.wfile.write(json.dumps(body).encode())


HTTPServer(('127.0.0.1', 8631), Handler).serve_forever()
