#!/usr/bin/env bash
# Starts the app: the content server stand-in (stubs/server) on 127.0.0.1:8765, then the launcher
# under Robolectric (src/test/.../StartExample.java). Pictures of the screens land in target/.
set -eu
cd "$(dirname "$0")"
java stubs/server/ContentServer.java 8765 stubs/content &
server=$!
trap 'kill $server' EXIT
for _ in $(seq 60); do (exec 3<>/dev/tcp/127.0.0.1/8765) 2>/dev/null && break; sleep 0.5; done
mvn -q -B test -Dtest=StartExample -Dsurefire.failIfNoSpecifiedTests=false
