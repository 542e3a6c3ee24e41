#!/usr/bin/env python3
# Keeps build/excluded.txt true: repeats `mvn -o compile`, adding each file that fails to the list, until the
# build compiles. --reset starts from an empty list (lines marked "Kept out on purpose" stay). Usage:
#   python3 build/fixpoint.py [ROOT] [--reset]
import re, subprocess, sys, os, collections
args = [a for a in sys.argv[1:] if not a.startswith('--')]
root = os.path.abspath(args[0]) if args else os.getcwd()
os.chdir(root)
excl_path = 'build/excluded.txt'
def load():
    d = collections.OrderedDict()
    for line in open(excl_path):
        if line.strip() and not line.startswith('#'):
            p, _, r = line.rstrip('\n').partition('  ')
            d[p.strip()] = r.strip()
    return d
header = [l for l in open(excl_path) if l.startswith('#')]
if '--reset' in sys.argv:
    kept = [l for l in open(excl_path) if 'Kept out on purpose' in l]
    open(excl_path, 'w').writelines(header + kept)
kt = re.compile(r'^\[ERROR\] (?:e: )?file://' + re.escape(root) + r'/target/src/(\S+?):(\d+):(\d+) (.*)$')
jv = re.compile(r'^\[ERROR\] ' + re.escape(root) + r'/target/src/(\S+?):\[(\d+),(\d+)\] (.*)$')
def orig(rel):
    for base in ('src/main/java', 'stubs'):
        if os.path.exists(os.path.join(base, rel)):
            return base + '/' + rel
    return None
it = 0
while True:
    it += 1
    r = subprocess.run(['mvn', '-q', '-B', '-o', 'compile'], capture_output=True, text=True)
    out = r.stdout + r.stderr
    open(f'{root}/target/fixpoint-{it}.log', 'w').write(out)
    if r.returncode == 0:
        print('compiles after', it, 'runs'); break
    new = collections.OrderedDict()
    for line in out.splitlines():
        line = re.sub(r'\x1b\[[0-9;]*m', '', line)
        m = kt.match(line) or jv.match(line)
        if m:
            o = orig(m.group(1))
            if o and o not in new:
                new[o] = m.group(4)[:140]
    if not new:
        print('failed with no file errors; see', f'{root}/target/fixpoint-{it}.log'); sys.exit(1)
    d = load()
    for k, v in new.items():
        d.setdefault(k, v)
    with open(excl_path, 'w') as f:
        f.writelines(header)
        for k in sorted(d):
            f.write(f'{k}  {d[k]}\n')
    print(f'run {it}: {len(new)} more files out, {len(d)} in all', flush=True)
