#!/bin/sh
# Builds OUTDIR/Databases/<name>.db from each <name>.sql next to this script, with the sqlite3
# command-line tool (Debian package sqlite3). Exits non-zero on any SQL error.
set -eu
if [ $# -ne 1 ]; then
    echo "usage: $0 OUTDIR" >&2
    exit 2
fi
command -v sqlite3 >/dev/null || { echo "$0: sqlite3 not found (apt-get install sqlite3)" >&2; exit 1; }
sqldir=$(cd "$(dirname "$0")" && pwd)
outdir=$(mkdir -p "$1/Databases" && cd "$1/Databases" && pwd)
names="songs choral vocal_exercises playlists choral_shares custom_versions"
mkdir -p "$outdir"
for name in $names; do
    rm -f "$outdir/$name.db" "$outdir/$name.db-journal"
done
for name in $names; do
    db=$outdir/$name.db
    if ! (cd "$sqldir" && sqlite3 -bail "$db" < "$name.sql"); then
        rm -f "$db"
        echo "$0: error in $name.sql" >&2
        exit 1
    fi
done
