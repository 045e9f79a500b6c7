#!/usr/bin/env python3
"""select-sources.py OUTDIR [--seed FILELIST] : finds the largest set of src/main/java + stubs files that
compiles (drop the files with errors, recompile, until clean), leaving out tools/always-out.txt.
Writes OUTDIR/selected.txt (for build-sources.txt), OUTDIR/dropped-stubs.txt and OUTDIR/reasons.json.
Needs one `mvn test-compile` first (target/aar-res, target/aar-classes) and target/cp.txt from
`mvn dependency:build-classpath -Dmdep.outputFile=target/cp.txt -Dmdep.includeScope=compile`."""
import os, re, subprocess, sys
out = os.path.abspath(sys.argv[1]); os.makedirs(out, exist_ok=True)
repo = os.path.dirname(os.path.dirname(os.path.abspath(__file__))); src = repo + '/src/main/java'; stubs = repo + '/stubs'
def files(root):
    r = []
    for d, _, fs in os.walk(root):
        for f in fs:
            if f.endswith(('.java', '.kt')): r.append(os.path.join(d, f))
    return r
cur = set(files(src) + files(stubs))
OUT = repo + '/tools/always-out.txt'
if os.path.exists(OUT):
    cur -= set(os.path.join(src, x.split()[0]) for x in open(OUT) if x.strip() and not x.startswith('#'))
if '--seed' in sys.argv:
    seed = open(sys.argv[sys.argv.index('--seed') + 1]).read().split()
    cur = set(os.path.join(src, s) for s in seed if os.path.exists(os.path.join(src, s))) | set(files(stubs))
# R from the current res
rdir = out + '/r'
subprocess.run(['rm', '-rf', rdir]); os.makedirs(rdir)
res = ['-S', repo + '/src/main/res'] + sum([['-S', os.path.join(repo, 'target/aar-res', d)] for d in sorted(os.listdir(repo + '/target/aar-res'))], [])
rpk = re.search(r'<r.packages>(.*)</r.packages>', open(repo + '/pom.xml').read()).group(1)
extra = ':'.join(x for x in rpk.split(':') + sorted(set(open(repo + '/target/aar-packages.txt').read().split()))
                 if not os.path.exists(src + '/' + x.replace('.', '/') + '/R.java'))
r = subprocess.run(['aapt', 'package', '-f', '-m', '--auto-add-overlay', '-M', repo + '/src/main/AndroidManifest.xml', '-I',
                    '/usr/share/android-framework-res/framework-res.apk'] + res + ['--extra-packages', extra, '-J', rdir], capture_output=True, text=True)
if r.returncode: print('aapt failed', r.stderr[-2000:]); sys.exit(1)
rfiles = files(rdir)
cp = open(repo + '/target/cp.txt').read().strip() + ':' + repo + '/target/aar-classes'
m2 = os.path.expanduser('~/.m2/repository/org/jetbrains/')
kcp = ':'.join(m2 + x for x in ['kotlin/kotlin-compiler-embeddable/2.2.10/kotlin-compiler-embeddable-2.2.10.jar',
    'kotlin/kotlin-stdlib/2.2.10/kotlin-stdlib-2.2.10.jar', 'annotations/13.0/annotations-13.0.jar',
    'kotlin/kotlin-script-runtime/2.2.10/kotlin-script-runtime-2.2.10.jar', 'kotlin/kotlin-reflect/1.6.10/kotlin-reflect-1.6.10.jar',
    'kotlin/kotlin-daemon-embeddable/2.2.10/kotlin-daemon-embeddable-2.2.10.jar',
    'kotlinx/kotlinx-coroutines-core-jvm/1.8.0/kotlinx-coroutines-core-jvm-1.8.0.jar'])
reason = {}
errpat = re.compile(r'^(/[^:]+\.(?:kt|java)):\d+:(?:\d+:)? error:')
def kotlinc():
    subprocess.run(['rm', '-rf', out + '/kt'])
    lst = out + '/kt-args.txt'
    with open(lst, 'w') as f: f.write('\n'.join(sorted(cur) + rfiles))
    r = subprocess.run(['java', '-Xmx8g', '-cp', kcp, 'org.jetbrains.kotlin.cli.jvm.K2JVMCompiler', '-no-stdlib', '-no-reflect', '-jvm-target', '17',
                        '-nowarn', '-Xjvm-default=all', '-Xnullability-annotations=@android.annotation:ignore', '-cp', cp, '-d', out + '/kt', '@' + lst], capture_output=True, text=True, cwd=repo)
    bad = set()
    for l in (r.stdout + r.stderr).splitlines():
        m = re.match(r'^([^:\s]+\.(?:kt|java)):\d+:\d+: error: (.*)', l)
        if m:
            bad.add(os.path.join(repo, m.group(1))); reason.setdefault(os.path.join(repo, m.group(1)), m.group(2))
        elif l.startswith('error:'): print('KT?', l[:200])
    return bad, r.stdout + r.stderr
def javac():
    subprocess.run(['rm', '-rf', out + '/jv']); os.makedirs(out + '/jv')
    lst = out + '/jv-args.txt'
    with open(lst, 'w') as f: f.write('\n'.join(sorted(x for x in cur if x.endswith('.java')) + rfiles))
    r = subprocess.run(['javac', '-J-Xmx8g', '-nowarn', '-proc:none', '-encoding', 'UTF-8', '-Xmaxerrs', '100000', '-cp', cp + ':' + out + '/kt',
                        '-d', out + '/jv', '@' + lst], capture_output=True, text=True)
    bad = set()
    lines = (r.stdout + r.stderr).splitlines()
    for i, l in enumerate(lines):
        m = errpat.match(l)
        if m:
            msg = l.split('error: ', 1)[1]
            sym = [x.strip() for x in lines[i + 1:i + 4] if x.strip().startswith('symbol:')]
            bad.add(m.group(1)); reason.setdefault(m.group(1), msg + (' ' + sym[0] if sym else ''))
    return bad, r.stdout + r.stderr, r.returncode
rnd = 0
while True:
    rnd += 1
    cur = {x for x in cur if os.path.exists(x)}
    bad, log = kotlinc()
    bad &= cur
    print(f'round {rnd} kotlin: {len(cur)} files, {len(bad)} failing', flush=True)
    if bad:
        cur -= bad; continue
    if not os.path.isdir(out + '/kt') and ('No such file' in log or 'not found' in log):
        continue
    if not os.path.isdir(out + '/kt') and any(x.endswith('.kt') for x in cur):
        print('kotlinc produced nothing:', log[-3000:]); sys.exit(1)
    dropped_java = False
    while True:
        bad, log, rc = javac()
        bad &= cur
        print(f'round {rnd} javac: {len(bad)} failing (rc {rc})', flush=True)
        if not bad and 'file not found' in log:
            cur = {x for x in cur if os.path.exists(x)}; continue
        if not bad: break
        cur -= bad; dropped_java = True
    if dropped_java: continue
    if rc: print('javac failed without file errors', log[-3000:]); sys.exit(1)
    break
sel = sorted(os.path.relpath(x, src) for x in cur if x.startswith(src + '/'))
open(out + '/selected.txt', 'w').write('\n'.join(sel) + '\n')
dropped = sorted(os.path.relpath(x, stubs) for x in set(files(stubs)) - cur)
open(out + '/dropped-stubs.txt', 'w').write('\n'.join(dropped) + '\n')
import json
json.dump({os.path.relpath(k, repo): v for k, v in reason.items() if k not in cur}, open(out + '/reasons.json', 'w'), indent=0)
print('selected', len(sel), 'dropped stubs', len(dropped))
