#!/usr/bin/env python3
"""Stand-in of the app's API server (not the real service), standard library only.

Start from the repo root: python3 stubs/apiserver/server.py
Listens on 127.0.0.1, port from env VALSATEC_API_PORT (default 18089); env VALSATEC_LATEST_VERSION sets
the served latest version (default 1.8.0). State is in memory, seeded from data.json beside this file.
Answers /api/* (JSON {"error_no","error_msg","data"}; reqtoken checked as com.valsatec.util.ApiSigner
makes it), /img/<name>.png (with ?stream, without Content-Length, as a streaming server sends it),
/web/* pages and /download/valsatec-<version>.apk (with Range).
"""
import hashlib, html, json, os, struct, threading, time, zlib
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qsl, urlsplit

PORT = int(os.environ.get('VALSATEC_API_PORT') or 18089)
BASE = 'http://localhost:%d' % PORT
WEB = BASE + '/web/'
VERSION = os.environ.get('VALSATEC_LATEST_VERSION') or '1.8.0'
APK = 'valsatec-%s.apk' % VERSION
UNSIGNED = {'like_tag_list', 'html_list', 'event', 'ad_detail_content', 'qa', 'notice'}
with open(os.path.join(os.path.dirname(os.path.abspath(__file__)), 'data.json'), encoding='utf-8') as f:
    D = json.load(f)
ART = {a['id']: a for a in D['articles']}
TOP = {t['id']: t for t in D['topics']}
CH = {c['id']: c for c in D['channels']}
PROD = {p['id']: p for p in D['producers']}
USERS = {u['user_id']: u for u in D['users']}
COM = D['comments']
FOLLOWS = D['follows']                       # [user_id, follow_type, id, create_tm]
FAV = {(u, a): tm for u, a, tm in D['favorites']}
VOTES = {(u, a): col for u, a, col in D['votes']}
PRAISES = {(u, c) for u, c in D['praises']}
LOCK = threading.Lock()
ROT = [0]


class Err(Exception):
    pass


def jenc(s):
    """java.net.URLEncoder.encode(s, "UTF-8")."""
    out = []
    for b in s.encode('utf-8'):
        c = chr(b)
        if b < 128 and (c.isalnum() or c in '.-*_'):
            out.append(c)
        else:
            out.append('+' if c == ' ' else '%%%02X' % b)
    return ''.join(out)


def sign(path, p, encoded):
    q = '&'.join(k + '=' + (jenc(v) if encoded else v) for k, v in sorted(p.items()) if k != 'reqtoken')
    return hashlib.md5((path + '?' + q).encode('utf-8')).hexdigest()


def ival(v, d=0):
    try:
        return int(v)
    except (TypeError, ValueError):
        return d


def img(name):
    return BASE + '/img/%s.png' % name


def tt(tm, fmt='%Y-%m-%d %H:%M'):
    return time.strftime(fmt, time.localtime(int(tm)))


def yn(b):
    return '1' if b else '0'


def uid(p):
    return p.get('user_id') or '0'


def page(rows, p, key='tm', num=None):
    f = ival(p.get('from_tm'))
    n = ival(p.get('num'), 10) if num is None else num
    rows = sorted(rows, key=lambda r: (int(r[key]), ival(r['id'])), reverse=True)
    return [r for r in rows if not f or int(r[key]) < f][:n]


def is_follow(u, ft, i):
    return yn(any(f[0] == u and f[1] == ft and f[2] == i for f in FOLLOWS))


def nfollow(ft, i):
    return str(sum(1 for f in FOLLOWS if f[1] == ft and f[2] == i))


def aurl(a):
    return WEB + 'article?id=' + a['id']


def votes(aid, col):
    return sum(1 for (u, a), c in VOTES.items() if a == aid and c == col)


def news(a, u):
    n = {'1': 1, '2': 1, '99': 1, '3': 3}.get(a['show_type'], 0)
    return {'id': a['id'], 'class_id': a['class_id'], 'title': a['title'], 'short_title': a['short_title'],
            'producer_id': a['producer_id'], 'producer_name': PROD[a['producer_id']]['name'],
            'idp_url': img('p' + a['producer_id']), 'tm': str(a['tm']), 'tm_text': tt(a['tm']),
            'hits': str(a['hits']), 'comments': str(sum(1 for c in COM if c['obj_id'] == a['id'])),
            'collects': str(sum(1 for k in FAV if k[1] == a['id'])), 'show_type': a['show_type'], 'url': aurl(a),
            'pic_src_list': [img('a%s_%d' % (a['id'], k)) for k in range(1, n + 1)], 'is_article': '0', 'is_follow': '0'}


def topic_row(t, u):
    return {'id': t['id'], 'class_id': '0', 'title': t['title'], 'short_title': t['intro'], 'producer_id': '0',
            'producer_name': '', 'idp_url': '', 'tm': str(t['tm']), 'tm_text': tt(t['tm']), 'hits': '0',
            'comments': '0', 'collects': '0', 'show_type': '2', 'url': WEB + 'topic?producer_id=' + t['id'],
            'pic_src_list': [img('t' + t['id'])], 'is_article': '1', 'is_follow': is_follow(u, '42', t['id'])}


def talk(t, u):
    return {'id': t['id'], 'title': t['title'], 'intro': t['intro'], 'smallimage': img('t' + t['id']),
            'bigimage': img('tb' + t['id']), 'is_follow': is_follow(u, '42', t['id']), 'create_tm': str(t['tm']),
            'new_obj_num': str(t['new_obj_num']), 'doc_num': str(sum(1 for a in D['articles'] if a['talk_id'] == t['id'])),
            'follow_num': nfollow('42', t['id']), 'share_url': WEB + 'topic?producer_id=' + t['id']}


def user_of(i):
    return USERS.get(i) or {'user_id': i, 'nickname': '用户' + i}


def avator(u):
    return u.get('avator') or img('u' + u['user_id'])


def com(c, u):
    w = user_of(c['user_id'])
    return {'id': c['id'], 'sid': c['id'], 'kind_id': c['kind_id'], 'obj_id': c['obj_id'], 'reply_id': c['reply_id'],
            'user_id': c['user_id'], 'user_name': w['nickname'], 'user_avator': avator(w), 'content': c['content'],
            'tm': str(c['tm']), 'tm_text': tt(c['tm']), 'recommend_count': str(c['recommend_count']),
            'reply_count': str(sum(1 for r in COM if r['reply_id'] == c['id'])),
            'user_is_praise': yn((u, c['id']) in PRAISES)}


def find(seq, i, msg):
    for x in seq:
        if x['id'] == i:
            return x
    raise Err(msg)


def art(p):
    a = ART.get(p.get('id', ''))
    if not a:
        raise Err('文章不存在')
    return a


def lst(rows):
    return {'list': rows}


# ---- reads ----
def article_list_v3(p):
    cid, u = p.get('class_id') or '0', uid(p)
    rows = [news(a, u) for a in D['articles'] if cid == '0' or cid in (a['class_id'], a['tag'])]
    if cid == '0':
        rows += [topic_row(t, u) for t in D['topics'] if t.get('feed')]
    return lst(page(rows, p))


def science_list(p):
    cid = p.get('class_id', '')
    return lst(page([news(a, uid(p)) for a in D['articles'] if cid in (a['class_id'], a['tag'])], p))


def topic_article_list(p):
    return lst(page([news(a, '0') for a in D['articles'] if a['talk_id'] == p.get('id')], p))


def topic_list_v2(p):
    return lst(page([talk(t, uid(p)) for t in D['topics']], p, 'create_tm', ival(p.get('topicNum'), 5)))


def like_tag_list(p):
    ts, k = D['topics'], ROT[0]
    ROT[0] = (k + 3) % len(ts)
    return lst([talk(ts[(k + i) % len(ts)], '0') for i in range(3)])


def comment_list(p):
    rid, u = p.get('reply_id') or '0', uid(p)
    if rid != '0':
        cs = [c for c in COM if c['reply_id'] == rid]
    else:
        cs = [c for c in COM if c['reply_id'] == '0' and c['obj_id'] == p.get('obj_id') and c['kind_id'] == p.get('kind_id')]
    return lst(page([com(c, u) for c in cs], p))


def comment_info(p):
    c = com(find(COM, p.get('id'), '评论不存在'), uid(p))
    a = ART.get(c['obj_id'])
    if a:
        c['doc'] = {'id': a['id'], 'class_id': a['class_id'], 'title': a['title'], 'url': aurl(a),
                    'guide_pic_url': img('a%s_1' % a['id'])}
    return {'info': c}


def user_follow_list(p):
    u, ft, rows = uid(p), p.get('follow_type', '42'), []
    for fu, t, i, tm in FOLLOWS:
        if fu != u or t != ft:
            continue
        if t == '42' and i in TOP:
            x = TOP[i]
            rows.append({'id': i, 'follow_type': t, 'title': x['title'], 'name': x['title'], 'smallimage': img('t' + i),
                         'image': img('t' + i), 'doc_num': str(sum(1 for a in D['articles'] if a['talk_id'] == i)),
                         'follow_num': nfollow(t, i), 'create_tm': str(tm)})
        elif t == '41' and i in PROD:
            rows.append({'id': i, 'follow_type': t, 'title': PROD[i]['name'], 'name': PROD[i]['name'],
                         'smallimage': img('p' + i), 'image': img('p' + i),
                         'doc_num': str(sum(1 for a in D['articles'] if a['producer_id'] == i)),
                         'follow_num': nfollow(t, i), 'create_tm': str(tm)})
    return lst(page(rows, p, 'create_tm'))


def collection_list(p):
    u = uid(p)
    return lst(page([news(ART[a], u) for (fu, a) in FAV if fu == u and a in ART], p))


def message_reply_list(p):
    u, n = uid(p), ival(p.get('num'), 10)
    pg = max(ival(p.get('page'), 1), 1)
    mine = {c['id']: c for c in COM if c['user_id'] == u}
    rs = sorted((c for c in COM if c['reply_id'] in mine and c['user_id'] != u),
                key=lambda c: (c['tm'], ival(c['id'])), reverse=True)[(pg - 1) * n:pg * n]
    out = []
    for r in rs:
        w, a = user_of(r['user_id']), ART.get(r['obj_id'], {})
        out.append({'id': r['id'], 'kind_id': r['kind_id'], 'obj_id': r['obj_id'], 'reply_id': r['reply_id'],
                    'user_info': {'user_id': w['user_id'], 'nickname': w['nickname'], 'avator': avator(w)},
                    'create_time': tt(r['tm']), 'title': a.get('title', ''), 'content': r['content'],
                    'reply_content': mine[r['reply_id']]['content']})
    return lst(out)


def channel(c, fid='0', layer='1'):
    return {'fid': fid, 'id': c['id'], 'image': img('ch' + c['id']), 'layer': layer, 'name': c['name']}


def article_top(p):
    cates = USERS.get(uid(p), {}).get('cate_ids')
    if cates:
        chs = [CH[i] for i in cates if i in CH]
    else:
        chs = list(D['channels'])
        tid = p.get('topic_id')
        if tid in CH:
            chs.remove(CH[tid])
            chs.insert(0, CH[tid])
    return lst([channel(c) for c in chs])


def topic_list(p):
    tid = p.get('topic_id', '')
    return lst([channel(s, tid, '2') for s in D['subtags'].get(tid, [])])


def tag_list(p):
    tags = D['tags'].get(p.get('topic_id', '')) or D['tags']['default']
    h = (len(tags) + 1) // 2
    return lst(tags[h:] if p.get('form_num') == '1' else tags[:h])


def html_list(p):
    return lst([{'title': c['title'], 'items': [{'id': i['id'], 'title': i['title'], 'img': img('tool' + i['id']),
                                                  'url': WEB + 'tool?id=' + i['id']} for i in c['items']]}
                for c in D['tools']])


def event(p):
    return lst([{'id': e['id'], 'title': e['title'], 'image': img('ev' + e['id']), 'url': WEB + 'event?id=' + e['id']}
                for e in D['events']])


def qa(p):
    return lst([dict(q, id=str(i)) for i, q in enumerate(D['qa'], 1)])


def notice(p):
    return lst([{'id': str(i), 'author': n['author'], 'content': n['content'], 'tm': str(n['tm']), 'tm_text': tt(n['tm'])}
                for i, n in enumerate(D['notices'], 1)])


def article_info_v2(p):
    a, u = art(p), uid(p)
    t = TOP.get(a['talk_id'])
    info = news(a, u)
    info.update({'second_title': '', 'class_name': CH[a['class_id']]['name'], 'date': tt(a['tm'], '%Y-%m-%d'),
                 'kind_id': '1', 'up': str(a['up'] + votes(a['id'], '1')), 'down': str(a['down'] + votes(a['id'], '2')),
                 'user_is_up': yn(VOTES.get((u, a['id'])) == '1'), 'user_is_down': yn(VOTES.get((u, a['id'])) == '2'),
                 'user_is_praise': yn((u, a['id']) in FAV), 'talk_id': a['talk_id'] if t else '0',
                 'talk_form': t['title'] if t else '', 'content': a['content']})
    return {'info': info}


def related_reading(p):
    cid, i = p.get('class_id'), p.get('id')
    rows = sorted((a for a in D['articles'] if a['id'] != i), key=lambda a: (a['class_id'] == cid, a['tm']), reverse=True)
    return lst([news(a, '0') for a in rows[:ival(p.get('num'), 5)]])


def ad_detail_content(p):
    ad = D['ad']
    return {'info': {'id': ad['id'], 'title': ad['title'], 'img': img('ad' + ad['id']), 'url': WEB + 'ad?id=' + ad['id']}}


def topic_info(p):
    return {'info': talk(find(D['topics'], p.get('id'), '话题不存在'), uid(p))}


def latest_version(p):
    v = D['version']
    return {'list': {'version': VERSION, 'title': '%s %s' % (v['title'], VERSION), 'update_info': v['update_info'],
                     'downurl': BASE + '/download/' + APK}}


# ---- writes ----
def follow_topic_add(p):
    u, i = uid(p), find(D['topics'], p.get('id'), '话题不存在')['id']
    if is_follow(u, '42', i) == '0':
        FOLLOWS.append([u, '42', i, int(time.time())])
    return {'flag': '1'}


def follow_topic_del(p):
    u, i = uid(p), p.get('id')
    FOLLOWS[:] = [f for f in FOLLOWS if not (f[0] == u and f[1] == '42' and f[2] == i)]
    return {'flag': '1'}


def collection_add_doc(p):
    FAV.setdefault((uid(p), art(p)['id']), int(time.time()))
    return {'flag': '1'}


def collection_del_doc(p):
    FAV.pop((uid(p), p.get('id')), None)
    return {'flag': '1'}


def article_up_down(p):
    a = art(p)
    if p.get('col') not in ('1', '2'):
        raise Err('col 只能是 1 或 2')
    VOTES[(uid(p), a['id'])] = p['col']
    return {'flag': '1'}


def article_hits(p):
    a = art(p)
    a['hits'] += 1
    return {'flag': '1', 'hits': str(a['hits'])}


def comment_add(p):
    if not p.get('content', '').strip():
        raise Err('请输入评论内容')
    rid = p.get('reply_id') or '0'
    if rid != '0':
        find(COM, rid, '评论不存在')
    i = str(max(ival(c['id']) for c in COM) + 1)
    COM.append({'id': i, 'kind_id': p.get('kind_id') or '1', 'obj_id': p.get('obj_id', ''), 'reply_id': rid,
                'user_id': uid(p), 'content': p['content'], 'tm': int(time.time()), 'recommend_count': 0})
    return {'id': i}


def comment_vote(p):
    c, u = find(COM, p.get('sid'), '评论不存在'), uid(p)
    if (u, c['id']) in PRAISES:
        return {'rtn': False}
    PRAISES.add((u, c['id']))
    c['recommend_count'] += 1
    return {'rtn': True}


def feedback_add(p):
    D['feedbacks'].append({k: p.get(k, '') for k in ('user_id', 'user_system', 'client_version', 'content', 'contact')})
    return {'flag': '1'}


def bind_default(p):
    t, o = p.get('oauth_type', ''), p.get('oauth_id', '')
    if not o:
        raise Err('缺少 oauth_id')
    u = next((x for x in D['users'] if x['oauth_type'] == t and x['oauth_id'] == o), None)
    if not u:
        i = str(max(ival(k) for k in USERS) + 1)
        u = USERS[i] = {'user_id': i, 'nickname': p.get('nickname') or '用户' + i, 'oauth_type': t, 'oauth_id': o,
                        'avator': p.get('avator', ''), 'gender': p.get('gender', ''), 'state_p': '0', 'state_s': '0'}
        D['users'].append(u)
    return {'userInfo': {'user_id': u['user_id'], 'nickname': u['nickname'], 'avator': avator(u),
                         'state_p': u['state_p'], 'state_s': u['state_s']}}


def add_state(p):
    u = USERS.get(uid(p))
    if u:
        u['state_p'], u['state_s'] = p.get('topic_id') or '0', p.get('tag_id') or '0'
    return {'flag': '1'}


def save_user_cate(p):
    u = USERS.get(uid(p))
    if u:
        u['cate_ids'] = [c for c in p.get('cate_ids', '').split(',') if c]
    return {'flag': '1'}


API = {k: v for k, v in globals().items() if callable(v) and k in (
    'article_list_v3 science_list topic_article_list topic_list_v2 like_tag_list comment_list comment_info '
    'user_follow_list collection_list message_reply_list article_top topic_list tag_list html_list event qa notice '
    'article_info_v2 related_reading ad_detail_content topic_info latest_version follow_topic_add follow_topic_del '
    'collection_add_doc collection_del_doc article_up_down article_hits comment_add comment_vote feedback_add '
    'bind_default add_state save_user_cate').split()}


# ---- files ----
def png(name):
    rgb = bytes(96 + b // 2 for b in hashlib.md5(name.encode()).digest()[:3])
    raw = b''.join(b'\0' + rgb * 16 for _ in range(16))

    def chunk(t, d):
        return struct.pack('>I', len(d)) + t + d + struct.pack('>I', zlib.crc32(t + d) & 0xffffffff)
    return (b'\x89PNG\r\n\x1a\n' + chunk(b'IHDR', struct.pack('>IIBBBBB', 16, 16, 8, 2, 0, 0, 0)) +
            chunk(b'IDAT', zlib.compress(raw)) + chunk(b'IEND', b''))


APK_BYTES = b'PK\x03\x04' + bytes((i * 31 + 7) % 251 for i in range(4, 65536))


def links(key, i):
    return '<ul>%s</ul>' % ''.join(
        '<li><a href="%s">%s</a></li>' % (aurl(a), html.escape(a['title'])) for a in D['articles'] if a[key] == i)


def page_html(path, p):
    fs = {'1': 15, '3': 21}.get(p.get('font'), 18)
    name, i = path[len('/web/'):], p.get('id', '')
    if name == 'article' and i in ART:
        a = ART[i]
        title = a['title']
        body = '<p class="m">%s · %s</p><img src="%s"><p>%s</p><p>%s</p>' % (
            html.escape(PROD[a['producer_id']]['name']), tt(a['tm'], '%Y-%m-%d'), img('a%s_1' % i),
            html.escape(a['short_title']), html.escape(a['content']))
    elif name == 'topic' and (p.get('producer_id') or i) in TOP:
        t = TOP[p.get('producer_id') or i]
        title = t['title']
        body = '<p>%s</p>%s' % (html.escape(t['intro']), links('talk_id', t['id']))
    elif name == 'producer' and i in PROD:
        title, body = PROD[i]['name'], links('producer_id', i)
    else:
        items = {'tool': [x for c in D['tools'] for x in c['items']], 'event': D['events'], 'ad': [D['ad']]}.get(name, [])
        x = next((x for x in items if x['id'] == i), None)
        if not x:
            return None
        title, body = x['title'], '<p>%s</p>' % html.escape(x.get('content') or x['title'])
    return ('<!DOCTYPE html><html><head><meta charset="utf-8"><meta name="viewport" content="width=device-width">'
            '<title>%s</title><style>body{font-size:%dpx;margin:12px}img{width:100%%}.m{color:#999}</style></head>'
            '<body><h1>%s</h1>%s</body></html>' % (html.escape(title), fs, html.escape(title), body)).encode('utf-8')


class Handler(BaseHTTPRequestHandler):
    def log_message(self, *a):
        if os.environ.get('VALSATEC_API_LOG'):
            BaseHTTPRequestHandler.log_message(self, *a)

    def do_GET(self):
        self.serve(True)

    do_POST = do_GET

    def do_HEAD(self):
        self.serve(False)

    def reply(self, code, ctype, body, body_out, extra=(), length=True):
        self.send_response(code)
        self.send_header('Content-Type', ctype)
        if length:
            self.send_header('Content-Length', str(len(body)))
        for k, v in extra:
            self.send_header(k, v)
        self.end_headers()
        if body_out:
            self.wfile.write(body)

    def serve(self, body_out):
        u = urlsplit(self.path)
        path = u.path
        p = dict(parse_qsl(u.query, keep_blank_values=True))
        n = ival(self.headers.get('Content-Length'))
        if n > 0:
            p.update(parse_qsl(self.rfile.read(n).decode('utf-8', 'replace'), keep_blank_values=True))
        if path.startswith('/api/'):
            name = path[5:]
            if name not in API:
                out = {'error_no': '404', 'error_msg': '接口不存在', 'data': {}}
            elif name not in UNSIGNED and p.get('reqtoken') != sign(path, p, self.command != 'POST'):
                out = {'error_no': '1001', 'error_msg': '签名错误', 'data': {}}
            else:
                try:
                    with LOCK:
                        out = {'error_no': '0', 'error_msg': '', 'data': API[name](p)}
                except Err as e:
                    out = {'error_no': '1002', 'error_msg': str(e), 'data': {}}
            self.reply(200, 'application/json; charset=utf-8', json.dumps(out, ensure_ascii=False).encode('utf-8'), body_out)
        elif path.startswith('/img/') and path.endswith('.png'):
            self.reply(200, 'image/png', png(path[5:-4]), body_out, length='stream' not in p)
        elif path == '/download/' + APK:
            self.apk(body_out)
        else:
            with LOCK:
                doc = page_html(path, p) if path.startswith('/web/') else None
            if doc:
                self.reply(200, 'text/html; charset=utf-8', doc, body_out)
            else:
                self.reply(404, 'text/plain; charset=utf-8', b'not found', body_out)

    def apk(self, body_out):
        data, n = APK_BYTES, len(APK_BYTES)
        ctype, rng = 'application/vnd.android.package-archive', self.headers.get('Range', '')
        if not rng.startswith('bytes='):
            return self.reply(200, ctype, data, body_out, [('Accept-Ranges', 'bytes')])
        a, _, b = rng[6:].split(',')[0].strip().partition('-')
        if a.strip() == '':
            start, end = max(0, n - ival(b)), n - 1
        else:
            start, end = ival(a), min(ival(b, n - 1), n - 1) if b.strip() else n - 1
        if start > end or start >= n:
            return self.reply(416, ctype, b'', body_out, [('Content-Range', 'bytes */%d' % n)])
        self.reply(206, ctype, data[start:end + 1], body_out,
                   [('Accept-Ranges', 'bytes'), ('Content-Range', 'bytes %d-%d/%d' % (start, end, n))])


if __name__ == '__main__':
    srv = ThreadingHTTPServer(('127.0.0.1', PORT), Handler)
    srv.daemon_threads = True
    print('API stand-in ready on %s (latest version %s)' % (BASE, VERSION), flush=True)
    try:
        srv.serve_forever()
    except KeyboardInterrupt:
        pass
