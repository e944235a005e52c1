#!/usr/bin/env bash
# Runs a command with the API server stand-in (server.py beside this file) listening on this machine:
# starts it unless something already answers on its port, waits until it is ready, runs the command,
# then stops the server it started. Port: VALSATEC_API_PORT (default 18089); the app and the tests
# take theirs from -Dvalsatec.api.port (the pom passes it to the tests, default 18089).
# Usage, from the project root: bash stubs/apiserver/run-with-server.sh mvn -q test
here=$(cd "$(dirname "$0")" && pwd)
port=${VALSATEC_API_PORT:-18089}
ready() { python3 -c "import socket,sys; s=socket.socket(); s.settimeout(1); sys.exit(s.connect_ex(('127.0.0.1',$port)))"; }
pid=
if ! ready; then
  python3 "$here/server.py" >"${TMPDIR:-/tmp}/valsatec-apiserver.log" 2>&1 &
  pid=$!
  for _ in $(seq 1 100); do ready && break; sleep 0.1; done
  ready || { echo "API stand-in did not start:"; cat "${TMPDIR:-/tmp}/valsatec-apiserver.log"; kill $pid 2>/dev/null; exit 1; }
fi
"$@"
rc=$?
[ -n "$pid" ] && kill $pid 2>/dev/null
exit $rc
