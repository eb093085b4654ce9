#!/usr/bin/env python3
"""Finds the largest set of sources that compiles, for excluded-sources.txt.

Usage (from the project root, after `mvn -B compile` has run once, so that target/ holds the
classpaths, the AAR classes and the R classes):
    python3 build-tools/list_fixpoint.py [START_LIST]
START_LIST names the sources (relative to src/main/java) to start from; by default every source
that is not a generated R class. kotlinc and javac are run again and again, each time without the
files they report errors in, until both pass. The sources of src/main/java that are left out are
written to excluded-sources.txt.
"""
import os, re, shutil, subprocess, sys, time

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
SRC = os.path.join(ROOT, 'src/main/java')
WORK = os.path.join(ROOT, 'target/fixpoint')
R_CLASS = re.compile(r'(/R\$[a-z]+\.java|^com/valtatix/android/R\.java)$')
KOTLIN = '2.2.21'


def sources():
    out = []
    for d, _, fs in os.walk(SRC):
        out += [os.path.relpath(os.path.join(d, f), SRC) for f in fs if f.endswith(('.kt', '.java'))]
    return sorted(out)


# the stand-ins of outside libraries in stubs/ compile with the main code (the pom's sync); they never leave
STUB_DIR = os.path.join(ROOT, 'stubs')
STUBS = {os.path.relpath(os.path.join(d, f), STUB_DIR) for d, _, fs in os.walk(STUB_DIR) for f in fs
         if f.endswith(('.kt', '.java')) and not os.path.relpath(d, STUB_DIR).startswith('com/zalveria/stub')}


def layout(inc):
    shutil.rmtree(WORK + '/src', ignore_errors=True)
    for f in sorted(inc | STUBS):
        os.makedirs(os.path.dirname(os.path.join(WORK, 'src', f)), exist_ok=True)
        os.symlink(os.path.join(STUB_DIR if f in STUBS else SRC, f), os.path.join(WORK, 'src', f))


def bad_files(text, pattern):
    return {m.group(1).split('fixpoint/src/', 1)[1] for m in re.finditer(pattern, text, re.M)} - STUBS


def kotlin(cp, kcp):
    shutil.rmtree(WORK + '/classes', ignore_errors=True)
    os.makedirs(WORK + '/classes')
    repo = os.path.expanduser('~/.m2/repository/org/jetbrains/kotlin')
    plugins = ['-Xplugin=%s/%s/%s/%s-%s.jar' % (repo, a, KOTLIN, a, KOTLIN) for a in (
        'kotlin-compose-compiler-plugin-embeddable', 'kotlin-serialization-compiler-plugin-embeddable',
        'kotlin-parcelize-compiler')]
    r = subprocess.run(['java', '-Xmx10g', '-Xss8m', '-cp', kcp, 'org.jetbrains.kotlin.cli.jvm.K2JVMCompiler',
                        '-no-stdlib', '-no-reflect', '-jvm-target', '17', '-nowarn', '-Xno-call-assertions',
                        '-Xno-param-assertions'] + plugins + ['-classpath', cp, '-d', WORK + '/classes', WORK + '/src'],
                       capture_output=True, text=True)
    text = r.stdout + r.stderr
    bad = bad_files(text, r'^(?:e: )?(?:file://)?(\S*fixpoint/src/[^:\s]+\.(?:kt|java)):\d+:\d+')
    if r.returncode and not bad:
        sys.exit(text[-3000:])
    return bad


def java(inc, cp):
    files = [os.path.join(WORK, 'src', f) for f in sorted(inc | STUBS) if f.endswith('.java')]
    with open(WORK + '/javafiles', 'w') as out:
        out.write('\n'.join(files))
    shutil.rmtree(WORK + '/jclasses', ignore_errors=True)
    os.makedirs(WORK + '/jclasses')
    r = subprocess.run(['javac', '-J-Xmx8g', '--release', '17', '-nowarn', '-proc:none', '-Xmaxerrs', '100000',
                        '-encoding', 'UTF-8', '-d', WORK + '/jclasses', '-cp', WORK + '/classes:' + cp,
                        '@' + WORK + '/javafiles'], capture_output=True, text=True)
    text = r.stdout + r.stderr
    bad = bad_files(text, r'^(\S*fixpoint/src/\S+?\.java):\d+: error:')
    if r.returncode and not bad:
        sys.exit(text[-3000:])
    return bad


def main():
    target = os.path.join(ROOT, 'target')
    cp = open(target + '/main.classpath').read().strip()
    kcp = open(target + '/kotlinc.classpath').read().strip()
    everything = sources()
    start = [l.strip() for l in open(sys.argv[1])] if len(sys.argv) > 1 else everything
    inc = {f for f in start if f and not R_CLASS.search(f) and os.path.exists(os.path.join(SRC, f))}
    while True:
        layout(inc)
        t = time.time()
        bad = kotlin(cp, kcp)
        print(f'kotlinc: {len(inc)} files, {len(bad)} with errors ({time.time() - t:.0f}s)', flush=True)
        if not bad:
            bad = java(inc, cp)
            print(f'javac: {len(bad)} files with errors', flush=True)
        if not bad:
            break
        inc -= bad
    with open(os.path.join(ROOT, 'excluded-sources.txt'), 'w') as out:
        out.write('\n'.join(f for f in everything if f not in inc) + '\n')
    print(f'{len(inc)} files compile; {len(everything) - len(inc)} stay in excluded-sources.txt')


if __name__ == '__main__':
    main()
